/*
 * Payload for the real-time Action event "share_action", with eight string fields each preset to
 * empty; stage, role, platform and method expect the literal values listed beside them, and
 * timestamp is held as text, so numeric times must be converted before assignment.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "share_action", md_etype = LogType.Action, isRealTime = true)
public class TrackShareAction implements ProguardKeep {

    public String type = "";  // 分享类型
    public String stage = "";  // success/cancel/error: 完成、取消、失败
    public String obj_id = "";  // 直播间id
    public String obj_uid = "";  // 直播间主播id
    public String role = "";  // 角色broadcaster", "audience"，主播or观众
    public String platform = "";  // 第三方： weixin/wxcircle/qq/qzone/sina/copylink/im
    public String method = "";  // 分享方式IKWWW/三方share/third
    public String timestamp = "";  // 时间戳
}
