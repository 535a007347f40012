package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Sent in real time, unlike most events here. Every field is a String, so timestamps and the
 * numeric type flag must be formatted as text by the caller.
 */
@Track(isRealTime = true, md_eid = "push_arrive", md_etype = LogType.Action)
public class TrackPushArrive implements ProguardKeep {

    public String timestamp = ""; // true动作触发时间戳
    public String task_id = ""; // true消息任务ID
    public String msgtime = ""; // true消息发送时间戳
    public String source = ""; // true 兼容版本当前固定为ikpush
    public String type = ""; // false 1为透传0为通知
    public String action = ""; // false 通知触发动作，透传时default
    public String notify_enabled = ""; // false 通知栏通知权限状态
    public String busi_type = ""; // ""系统消息 0用户-用户IM消息  // 1用户-IKID IM消息  // 2系统-IKID IM消息  // 3系统-用户IM消息  // 4系统-单用户IM消息 // 6开聊回调  // 7群ID路由的IM消息  // 8通话路由的IM消息  // 9消息列表路由的IM消息  // 10直播间内路由的IM消息  // 11关注提醒
}
