/*
 * Non-real-time Click payload for mess_action; the class has no fields or constructor of its own,
 * so the default constructor applies.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_action", md_etype = LogType.Click)
public class TrackMessAction implements ProguardKeep {
}
