/*
 * Real-time Action payload for live_view, with 21 String fields that default to empty and an
 * explicit no-argument constructor. Ids, times and positions are all held as text.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"live_view"
 */
@Track(isRealTime = true, md_eid = "live_view", md_etype = LogType.Action)
public class TrackLiveView implements ProguardKeep {
    public String live_id = "";
    public String show_id = "";
    public String live_uid = "";
    public String enter = "";
    public String live_type = "";
    public String timestamp = "";
    public String action = "";
    public String token = "";
    public String distance = "";
    public String fliter = "";
    public String rec_text = "";
    public String card_token = "";
    public String pos = "";
    public String owner_id = "";
    /**
     * start/end and stime/etime are two separate pairs of String fields.
     */
    public String start = "";
    public String end = "";
    public String stime = "";
    public String etime = "";
    public String room_title = ""; //title
    public String tagid = "";
    public String tag_name = "";


    /**
     * Field initializers run before this empty body, so a new instance has every field set to
     * empty.
     */
    public TrackLiveView() {
    }

}
