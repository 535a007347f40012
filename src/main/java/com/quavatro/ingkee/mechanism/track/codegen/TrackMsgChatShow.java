/*
 * Payload for the Action event "msg_chat_show", not real-time, holding two string fields.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "msg_chat_show", md_etype = LogType.Action)
public class TrackMsgChatShow implements ProguardKeep {

    /**
     * 消息发送方
     */
    public String obj_uid = "";
    /**
     * from is preset to an empty string, like obj_uid, so neither is null by default.
     */
    public String from = "";
}
