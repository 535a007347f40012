/*
 * Wraps one report text string from the content key, empty by default.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoWrapReportBean(
    @SerializedName("content")
    val content: String = ""
) : ProguardKeep
