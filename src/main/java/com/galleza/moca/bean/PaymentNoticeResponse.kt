/*
 * Response to a payment notice with an error code, a message and an app status; each falls back to
 * zero or empty.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PaymentNoticeResponse(
        @SerializedName("dm_error")
        val error: Int = 0,
        @SerializedName("error_msg")
        val errorMsg: String = "",
        @SerializedName("app_status")
        val appStatus: Int = 0
) : ProguardKeep
