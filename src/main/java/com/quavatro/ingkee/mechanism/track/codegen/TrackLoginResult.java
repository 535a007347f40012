/*
 * Real-time Action payload for login_result with six String fields that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = true, md_eid = "login_result", md_etype = LogType.Action)
public class TrackLoginResult implements ProguardKeep {
    public String platform = "";
    public String errcode = "";
    public String errmsg = "";
    /**
     * is_new is text rather than a boolean, so its value is whatever String the caller sets.
     */
    public String is_new = "";
    public String enter = "";
    public String group = "";  //group： A. 登录方式：上次登录方式，B. 登录后第一界面：（模块名称，客户端没有，服务器自己填吧） C.是否继续展示上次登录方式：0不显示，1显示

    /**
     * Empty constructor; every field still starts as "".
     */
    public TrackLoginResult() {
    }
}
