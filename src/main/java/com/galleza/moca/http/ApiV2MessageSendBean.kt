package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Send result; refresh and showRpAnimate are integer flags rather than booleans.
 */
data class ApiV2MessageSendBean(
    @SerializedName(value = "dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String,
    @SerializedName("refresh")
    val refresh: Int,
    @SerializedName("show_rp_animate")
    val showRpAnimate: Int,
    @SerializedName("send_gift_animate")
    val showTeaseGiftAnimate: String
) : ProguardKeep {
    /**
     * Only the value 1 requests a refresh; every other value, 0 included, does not.
     */
    fun needRefresh() = refresh == 1
}
