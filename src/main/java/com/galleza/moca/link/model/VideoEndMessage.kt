/*
 * Message of type "video.call" reporting that a video call ended, with from naming the request
 * source behind the end.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

data class VideoEndMessage(
    /**
     * 离开后的请求来源, 例如 match_timeout
     */
    @SerializedName("from")
    val from: String = ""
) : LinkMessage(
    "video.call",
    // every known source maps to an empty content text
    content = when (from) {
        "CheckHeartBeatTimeout.20",
        "CheckHeartBeatTimeout.30",
        "video_match_call_timeout",
        "match_clean_room",
        "match_timeout",
        "match_anther_leave_room",
        "match_anther_offline" -> ""
        else -> ""
    }
) {
    // Overrides the base validation so this message passes whatever from holds.
    override fun check(): Boolean {
        return true
    }
    // True only for "video_match_call_timeout"; the other listed sources, such as "match_timeout",
    // give false.
    val isMatchTimeout: Boolean
        get() = "video_match_call_timeout" == from
}
