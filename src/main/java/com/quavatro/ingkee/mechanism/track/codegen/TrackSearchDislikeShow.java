/*
 * Payload for the Action event "search_dislike_show", not real-time, holding token, live_id, pos
 * and live_uid, the same first four fields as TrackSearchDislike, each empty by default.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 出现"不看此关键词的结果"的次数
 */
@Track(isRealTime = false, md_eid = "search_dislike_show", md_etype = LogType.Action)
public class TrackSearchDislikeShow implements ProguardKeep {
    public String token = "";
    public String live_id = "";
    public String pos = "";
    public String live_uid = "";
}
