/*
 * Action event card_broad_complete, not sent in real time. Its int fields default to 0 and its two
 * String fields to null, unlike the empty-string defaults of most sibling events.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "card_broad_complete", md_etype = LogType.Action, isRealTime = false)
public class TrackCardBroadAction implements ProguardKeep {
    public int send_uid;
    public int card_id;
    public int view_uid;
    public String script_id;
    public String background_id;
    public int is_complete;

}
