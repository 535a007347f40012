/*
 * Quality payload for link_ua_parse_fail, logged non-real-time; it has the nine fields of
 * link_sa_parse_fail plus conn.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_ua_parse_fail"
 */
@Track(isRealTime = false, md_eid = "link_ua_parse_fail", md_etype = LogType.Quality)
public class TrackLinkUaParseFail implements ProguardKeep {
    public String host = "";
    public String port = "";
    /**
     * cmd, seq, version and rescode are all Strings, so numeric codes are stored as text.
     */
    public String cmd = "";
    public String seq = "";
    public String version = "";
    public String rescode = "";
    public String body_len = ""; // 包体大小(字节)
    public String cause = "";
    public String conn_state = "";
    public String conn = ""; // 连接对象的hash编码

}
