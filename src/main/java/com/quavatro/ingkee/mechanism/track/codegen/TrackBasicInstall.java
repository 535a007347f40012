/*
 * Real-time Basic event basic_install with no fields; the event id and type are its whole content.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "basic_install", md_etype = LogType.Basic, isRealTime = true)
public class TrackBasicInstall implements ProguardKeep {
}
