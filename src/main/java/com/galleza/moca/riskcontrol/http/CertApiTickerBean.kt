/*
 * Gson model holding signature data, with every field a required string.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * orderNo uses the same JSON key as ApiCertApiNoticeParams.orderNo.
 */
data class CertApiTickerBean(
    @SerializedName("version")val version: String ,
    @SerializedName("sign")val sign: String,
    @SerializedName("orderNo") val orderNo: String,
    @SerializedName("nonceRandom") val nonceRandom: String,
) : ProguardKeep
