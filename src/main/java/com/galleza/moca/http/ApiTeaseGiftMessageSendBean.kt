/*
 * Holds the reply to sending a gift message, with error fields, a refresh flag and animation
 * fields.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiTeaseGiftMessageSendBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("refresh") val refresh: Int,
    @SerializedName("show_rp_animate") val showRpAnimate: Int,
    @SerializedName("send_gift_animate") val sendGiftAnimate: String
) : ProguardKeep {
    /**
     * Only the value 1 counts as true; 0 or any other refresh value gives false.
     */
    fun needRefresh() = refresh == 1
}
