/*
 * Payload for the Action event "room_msg_show", not real-time, carrying the same live_id and
 * show_id string fields as TrackRoomMsgClick.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "room_msg_show", md_etype = LogType.Action)
public class TrackRoomMsgShow implements ProguardKeep {

    public String live_id = "";
    public String show_id = "";
}
