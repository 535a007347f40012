/*
 * Quality payload for link_ua_connect, logged non-real-time; it matches the handshake and login
 * events field for field.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_ua_connect"
 */
@Track(isRealTime = false, md_eid = "link_ua_connect", md_etype = LogType.Quality)
public class TrackLinkUaConnect implements ProguardKeep {
    /**
     * Compared with link_sa_connect, this event carries conn in place of slot.
     */
    public String stat = ""; // 结果(0:成功，1:exception)
    public String host = "";
    public String port = "";
    public String cost = ""; // 连接耗时
    public String cause = ""; // 失败原因(stat为1时有效)
    public String conn_state = "";
    public String conn = ""; // 连接对象的hash编码

}
