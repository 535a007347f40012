/*
 * Payload for the Action event "push_show", not real-time, holding five string fields that each
 * start empty; numeric-looking values such as type and msgtime are stored as text, so callers
 * convert before assigning.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "push_show", md_etype = LogType.Action)
public class TrackPushShow implements ProguardKeep {
    public String task_id = ""; // true 消息Id
    public String msgtime = ""; // true 消息发送时间
    public String type = ""; // false 0为通知，1为透传
    public String target = ""; // false 打开页面
    public String notify_enabled = ""; // false 通知栏通知权限状态
}
