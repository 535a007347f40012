/*
 * Real-time Action payload for login_auth_third; it has the fields of login_auth_phone plus
 * platform, all empty by default.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track "login_auth_third"
 */
@Track(isRealTime = true, md_eid = "login_auth_third", md_etype = LogType.Action)
public class TrackLoginAuthThird implements ProguardKeep {
    /**
     * platform starts empty and this class does not limit its values.
     */
    public String platform = "";
    public String errcode = "";
    public String errmsg = "";
    public String layout = ""; // 登录入口源界面
    public String enter = ""; // 登录入口

    public TrackLoginAuthThird() {
    }
}
