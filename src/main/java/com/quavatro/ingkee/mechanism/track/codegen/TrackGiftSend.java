/*
 * Click event gift_send, not sent in real time. It carries gift_id, gift_version and enter strings
 * that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_send", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftSend implements ProguardKeep {
    public String gift_id = "";
    public String gift_version = "";
    public String enter = "";

}
