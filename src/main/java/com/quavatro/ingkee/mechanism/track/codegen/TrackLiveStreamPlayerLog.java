/*
 * Real-time Quality payload for live_stream_playerlog, holding 25 String fields that all start
 * empty. Numeric readings such as bitrate and buffer values are kept as text, so callers convert
 * them before they assign them.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"live_stream_playerlog"
 */
@Track(isRealTime = true, md_eid = "live_stream_playerlog", md_etype = LogType.Quality)
public class TrackLiveStreamPlayerLog implements ProguardKeep {

    public String live_id = "";
    public String live_uid = "";
    public String live_type = "";
    public String bitrate = "";
    public String buf_d = "";
    public String buf_t = "";
    public String connect = "";
    public String domain = "";
    /**
     * height and width are text, so a 720 by 1280 frame is stored as "720" and "1280".
     */
    public String height = "";
    public String width = "";
    public String cip = "";
    public String optimize = "";
    public String server = "";
    public String start_time = "";
    public String end_time = "";
    public String status = "";
    public String pz_buff = "";
    public String pz_diff = "";
    public String stream_type = "";
    public String enter = "";
    public String action = "";
    public String player_buff = "";
    public String pk_fighting = "";
    public String pk_status = "";
    /**
     * custom is a String like the rest; any structure inside it is left to the caller.
     */
    public String custom = "";

}
