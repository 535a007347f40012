/*
 * Wraps a Vid with its state, key and update time. updateTime falls back to 0 when the constructor
 * is not given one.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoBean(
    @SerializedName("vid") val vid: Vid,
    @SerializedName("state") val state: Int,
    @SerializedName("key") val key: String,
    @SerializedName("update_time") val updateTime: Long = 0
): ProguardKeep
