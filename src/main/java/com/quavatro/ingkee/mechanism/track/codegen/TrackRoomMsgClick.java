/*
 * Payload for the Click event "room_msg_click", not real-time, carrying live_id and show_id as
 * strings preset to empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "room_msg_click", md_etype = LogType.Click)
public class TrackRoomMsgClick implements ProguardKeep {

    public String live_id = "";
    public String show_id = "";
}
