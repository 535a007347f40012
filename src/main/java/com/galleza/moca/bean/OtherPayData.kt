/*
 * Maps the payermax JSON keys onto a Boolean flag, an H5 URL and a thumbnail.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only optionsThumbnail is nullable; enable and h5Url have no defaults.
 */
data class OtherPayData(
        @SerializedName("payermax")
        val enable: Boolean,
        @SerializedName("payermax_url")
        val h5Url: String,
        @SerializedName("payermax_options_thumbnail")
        val optionsThumbnail: String? ):ProguardKeep
