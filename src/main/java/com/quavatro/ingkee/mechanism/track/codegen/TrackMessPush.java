/*
 * Field-free payload for the event "mess_push", typed as a Visit rather than a Click, and not
 * real-time.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_push", md_etype = LogType.Visit)
public class TrackMessPush implements ProguardKeep {
}
