/*
 * Holds a video response decoded by Gson, where each property takes its value from the JSON key
 * named in its SerializedName annotation.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoParams(
    @SerializedName("dm_error")
    val error: Int = 0,
    @SerializedName("error_msg")
    val errorMsg: String = "",
    @SerializedName("userid")
    val userId: Int = 0,
    @SerializedName("videos")
    val videos: List<VideoBean>? = null
) : ProguardKeep
