package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Batched action event. Per the field notes, type uses 1 for pass-through and 0 for notification,
 * and busi_type is empty for system messages.
 */
@Track(isRealTime = false, md_eid = "push_click", md_etype = LogType.Action)
public class TrackPushClick implements ProguardKeep {
    public String task_id = ""; // true 消息任务ID
    public String msgtime = ""; // true 消息发送时间
    public String type = ""; // false 1为透传0为通知
    public String target = ""; // false 打开页面
    public String is_notify = ""; // false 是否通知
    public String busi_type = "";  // true ""系统消息 0用户-用户IM消息  // 1用户-IKID IM消息  // 2系统-IKID IM消息  // 3系统-用户IM消息  // 4系统-单用户IM消息 // 6开聊回调  // 7群ID路由的IM消息  // 8通话路由的IM消息  // 9消息列表路由的IM消息  // 10直播间内路由的IM消息  // 11关注提醒
    public String notify_channel = ""; // true 只支持TPNS耗时统计
    public String brand = ""; // false 部分设备不一定有
    public String model = ""; // false 部分设备不一定有
    public String incremental = ""; // false 同上

}
