/*
 * Real-time Action payload for login_click with three String fields that start empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track "login_click"
 */
@Track(isRealTime = true, md_eid = "login_click", md_etype = LogType.Action)
public class TrackLoginClick implements ProguardKeep {
    public String platform = ""; // 第三方的平台
    public String layout = ""; // 登陆入口所属的页面
    /**
     * button is free text; this class does not limit it to the values noted below.
     */
    public String button = "";
    /**
     * button-其他(跳转到获取验证码界面):getcode
     * button-登录:login
     */

    public TrackLoginClick() {
    }
}
