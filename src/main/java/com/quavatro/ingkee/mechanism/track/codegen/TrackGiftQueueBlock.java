/*
 * Action event gift_queue_block, not sent in real time. It carries live_id, live_uid and a count
 * held as a string rather than a number.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "gift_queue_block", md_etype = LogType.Action, isRealTime = false)
public class TrackGiftQueueBlock implements ProguardKeep {
    public String live_id = "";
    public String live_uid = "";
    public String count = "";

}
