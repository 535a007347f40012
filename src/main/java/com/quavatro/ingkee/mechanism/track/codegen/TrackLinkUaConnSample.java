/*
 * Quality payload for link_ua_conn_sample, logged non-real-time; unlike the connect-style events
 * it has no stat, cost or cause, only a duration and a state.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_ua_conn_sample"
 * 连接采样
 */
@Track(isRealTime = false, md_eid = "link_ua_conn_sample", md_etype = LogType.Quality)
public class TrackLinkUaConnSample implements ProguardKeep {
    public String host = "";
    public String port = "";
    /**
     * duration_ms is a String, so a 250 ms sample is stored as "250".
     */
    public String duration_ms = "";
    public String state = "";
    public String conn_state = "";
    public String conn = ""; // 连接的hash编码
}
