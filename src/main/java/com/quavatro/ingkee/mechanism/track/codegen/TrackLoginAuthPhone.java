/*
 * Real-time Action payload for login_auth_phone with four String fields that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track "login_auth_phone"
 */
@Track(isRealTime = true, md_eid = "login_auth_phone", md_etype = LogType.Action)
public class TrackLoginAuthPhone implements ProguardKeep {
    /**
     * errcode is a String, so a code such as 0 is set as "0".
     */
    public String errcode = "";
    public String errmsg = "";
    public String layout = ""; // 登录入口源界面
    public String enter = ""; // 登录入口

    /**
     * Empty constructor; each field already starts as "".
     */
    public TrackLoginAuthPhone() {
    }
}
