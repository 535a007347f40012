/*
 * Quality payload for link_conn_break, logged non-real-time, with five String fields that all
 * start empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_conn_break"
 */
@Track(isRealTime = false, md_eid = "link_conn_break", md_etype = LogType.Quality)
public class TrackLinkConnBreak implements ProguardKeep {
    public String host = "";
    public String port = "";
    public String conn = ""; // 连接对象的hash编码
    /**
     * cause and conn_state are free text; nothing in this class limits their values.
     */
    public String cause = "";
    public String conn_state = "";

}
