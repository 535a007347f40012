/*
 * Response carrying a list of payment items with an error code, a nullable message and a
 * first-charge flag.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * isFirstCharge has no default, so it must be supplied; payments defaults to empty.
 */
class PaymentListBean(
    @SerializedName("dm_error")
    val errorCode: Int = 0,
    @SerializedName("error_msg")
    val errorMsg: String? = "",
    @SerializedName("payments")
    val payments: List<PaymentBean> = emptyList(),
    @SerializedName("is_first_charge")
    val isFirstCharge: Boolean
) : ProguardKeep
