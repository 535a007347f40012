/*
 * Holds the remote app settings that Gson fills from JSON, reading each property from the key
 * named in its @SerializedName.
 */
package com.galleza.moca

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so
 * fields absent from the JSON keep these values; note that the JSON key "company" feeds os.
 */
data class AppConfigBean(
        @SerializedName("switch")
        val switch: Boolean = false,
        @SerializedName("un_reply_max_num")
        val unReplyMaxSaveNum: Int = 500,
        @SerializedName("company")
        val os: Boolean = true,
        @SerializedName("foreground_switch")
        val switchForeground: Boolean = false,
        @SerializedName("api_online_duration")
        val apiOnlineDuration: Int = 60,
        @SerializedName("im_bg_refresh")
        val imBackgroundRefresh: Boolean = false,
        @SerializedName("live_tools_step")
        val liveToolsStep: Long = 500,
        @SerializedName("invite_switch")
        val invite: Boolean = false,
        @SerializedName("agency_switch")
        val agency: Boolean = false,
        @SerializedName("demo_video_url")
        val demoVideoUrl: String = ""
) : ProguardKeep
