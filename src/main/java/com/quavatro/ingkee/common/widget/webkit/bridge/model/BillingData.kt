/*
 * Gson maps the JSON keys sku, inAppSkus and payment_order onto these fields. Only order has no
 * default, so Kotlin callers must always pass it.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model

import com.galleza.moca.bean.PaymentOrder
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BillingData(
    @SerializedName("sku") var sku: String = "",
    @SerializedName("inAppSkus") var inAppSkus: ArrayList<String>? = null,
    @SerializedName("payment_order") var order: PaymentOrder
): ProguardKeep
