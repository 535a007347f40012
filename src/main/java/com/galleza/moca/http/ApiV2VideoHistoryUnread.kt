package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * count defaults to 0; Gson's reflective path can skip Kotlin defaults, leaving 0 anyway.
 */
data class ApiV2VideoHistoryUnread(
    @SerializedName(value = "dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String,
    @SerializedName("message_error")
    val messageError: String,
    @SerializedName("count")
    val count: Int = 0
) : ProguardKeep
