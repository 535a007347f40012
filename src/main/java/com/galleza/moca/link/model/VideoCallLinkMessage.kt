/*
 * Snapshot of a live room's link state under type "video.call.info": room id, slot mode, a timer,
 * the linked users and the tools in use.
 */
package com.galleza.moca.link.model

import com.galleza.moca.link.service.Link
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality and copy cover all five properties. The type string goes to
 * LinkMessage positionally, and timer defaults to 5*60 = 300.
 */
data class VideoCallLinkMessage(
    /**
     * 当前直播间id
     */
    @SerializedName("liveid")
    val live: String = "0",
    /**
     * 当前直播间人数模式
     */
    @SerializedName("slot")
    val slot: Int = 1,
    /**
     * live 连线时在直播间停留时间计时器
     */
    @SerializedName("remaining_time")
    val timer: Int = 5 * 60,
    /**
     * 连线中用户信息
     */
    @SerializedName("link_users")
    val users: List<Link> = emptyList(),
    /**
     * 直播间使用道具
     */
    @SerializedName("live_tools")
    val liveTools: Int = 0,
) : LinkMessage("video.call.info")
