/*
 * Click event chat_click with the same sender, card, viewer, script and background fields as
 * card_broad_complete. It has no completion flag, and its Strings default to null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "chat_click", md_etype = LogType.Click, isRealTime = false)
public class TrackChatClick implements ProguardKeep {
    public int send_uid;
    public int card_id;
    public int view_uid;
    public String script_id;
    public String background_id;

}
