/*
 * Payload for the Action event "search_dislike", not real-time, holding five string fields that
 * each default to empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 点击某张card的x
 */
@Track(isRealTime = false, md_eid = "search_dislike", md_etype = LogType.Action)
public class TrackSearchDislike implements ProguardKeep {
    public String token = "";
    public String live_id = "";
    public String pos = "";
    public String live_uid = "";
    /**
     * dislike is the only field here that TrackSearchDislikeShow lacks.
     */
    public String dislike = "";
}
