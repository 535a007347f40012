/*
 * Mirrors Vid's gif, cover, mp4, home_display and pos keys. Here pos is non-null, and there is no
 * video id.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoData(
    @SerializedName("gif") val gif: String,
    @SerializedName("cover") val cover: String,
    @SerializedName("mp4") val mp4: String,
    @SerializedName("home_display") val home_display: Int,
    @SerializedName("pos") val pos: Int
): ProguardKeep
