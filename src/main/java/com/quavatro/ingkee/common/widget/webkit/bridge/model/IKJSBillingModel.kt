/*
 * Gson reads a billing request into an optional action string and its BillingData, from keys
 * action and data.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IKJSBillingModel(
    @SerializedName("action") val action: String? = null,
    @SerializedName("data") val data: BillingData
) : ProguardKeep
