/*
 * Describes one video by its gif, cover and mp4 sources, a home_display value, an optional pos and
 * a video id.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class Vid(
    @SerializedName("gif") val gif: String,
    @SerializedName("cover") val cover: String,
    @SerializedName("mp4") val mp4: String,
    @SerializedName("home_display") val home_display: Int,
    @SerializedName("pos") val pos: Int?,
    @SerializedName("video_id") val videoId: Int = 0
): ProguardKeep
