/*
 * Request body asking for a phone code, serialized by Gson under the keys in @SerializedName.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * source defaults to "risk", and the other four fields are required.
 */
data class ApiCertApiPhoneCodeParams(
    @SerializedName("riskid")val riskId: String,
    @SerializedName("region")val region: String,
    @SerializedName("secret")val secret: String ,
    @SerializedName("phone") val phone: String,
    @SerializedName("source") val source: String = "risk",
) : ProguardKeep
