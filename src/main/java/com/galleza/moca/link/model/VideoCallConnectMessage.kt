package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

/**
 * Timer fields come from the server; without them the long-call timer falls back to 180 seconds.
 */
class VideoCallConnectMessage(
    /**
     * long video call live to end timer
     */
    @SerializedName("remaining_time")
    val timer: Int = 3 * 60,
    /**
     * short video call live to end timer
     */
    @SerializedName("live_duration")
    val liveDuration: Int = 0,
    /**
     * short video call video duration
     */
    @SerializedName("video_duration")
    val videoDuration: Long = 0
) : LinkMessage(type = "video.call.linked")
