/*
 * Payload for the Action event "push_switch_moni", not real-time, with one status string that
 * starts empty and holds text, not an int.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "push_switch_moni", md_etype = LogType.Action)
public class TrackPushSwitchMoni implements ProguardKeep {
    public String status = ""; // false 1 开  0 关
}
