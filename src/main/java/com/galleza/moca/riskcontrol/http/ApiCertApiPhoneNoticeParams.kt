/*
 * Request body submitting a received phone code, keyed for Gson by each @SerializedName.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

import app.autotrack.phone.config.PhoneInfoConfig

/**
 * request_id is the same key CertApiPhoneCodeBean reads; devName defaults to
 * PhoneInfoConfig.userAgent, evaluated at each construction.
 */
data class ApiCertApiPhoneNoticeParams(
    @SerializedName("request_id")val requestId: String,
    @SerializedName("riskid")val riskId: String,
    @SerializedName("secret") val secret: String ,
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("dev_name") val devName: String = PhoneInfoConfig.userAgent,
) : ProguardKeep
