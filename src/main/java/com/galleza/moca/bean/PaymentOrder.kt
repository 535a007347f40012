/*
 * Order response with error fields plus mutable order fields: noncestr, order, partnerid, sign,
 * timestamp, first-charge flag and mweb_url.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only errorCode and errorMsg have defaults. Every other field is required, and timestamp is an
 * Int.
 */
class PaymentOrder(
        @SerializedName("dm_error")
        val errorCode: Int = 0,
        @SerializedName("error_msg")
        val errorMsg: String? = "",
        var noncestr: String,
        var order: String,
        var partnerid: String,
        var sign: String,
        var timestamp: Int,
        @SerializedName("is_first_charge")
        var isFirstCharged: Boolean,
        var mweb_url:String
) : ProguardKeep
