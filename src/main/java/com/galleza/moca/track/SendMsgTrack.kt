package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 *
 *
|参数名|类型|备注|
|---|---|---|
|tid|Int|对方用户id|
|from|String|消息来源|
|type|Int|消息类型|
 */
@Track(md_etype = LogType.Visit, md_eid = "send_msg", isRealTime = false)
class SendMsgTrack(
    val tid: Int,
    val from: String,
    val type: Int
) : AppTrack()
