/*
 * Real-time Action event follow_user_action. It carries the followed uid, action, object type and
 * id, role, position and a token, all strings that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "follow_user_action", md_etype = LogType.Action, isRealTime = true)
public class TrackFollowUserAction implements ProguardKeep {
    public String follow_uid = "";
    public String action = "";
    public String obj_type = "";
    public String obj_id = "";
    public String role = "";
    public String pos = "";

    public String token="";
}
