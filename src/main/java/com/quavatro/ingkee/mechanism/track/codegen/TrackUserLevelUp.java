/*
 * Declares the non-real-time user_level_up visit event, whose only field up_id is 0 unless
 * assigned.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "user_level_up", md_etype = LogType.Visit, isRealTime = false)
public class TrackUserLevelUp implements ProguardKeep {
    public int up_id;

}
