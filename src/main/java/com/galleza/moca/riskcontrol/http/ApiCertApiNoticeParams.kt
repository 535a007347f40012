/*
 * Carries a risk-check notice as a Gson body, with each property written under its @SerializedName
 * key; for example, riskId is written as riskid.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only smid (empty) and appType ("sm") have defaults, so callers pass every other field, with
 * liveRate and similarity as strings.
 */
data class ApiCertApiNoticeParams(
    @SerializedName("riskid")val riskId: String,
    @SerializedName("uid")val userId: Int ,
    @SerializedName("type") val type: Int,
    @SerializedName("smid") val smid: String = "",
    @SerializedName("bizSeqNo") val bizSeqNo: String ,
    @SerializedName("orderNo") val orderNo: String ,
    @SerializedName("idNo") val idNo: String,
    @SerializedName("idType") val idType: String,
    @SerializedName("name") val name: String,
    @SerializedName("liveRate") val liveRate: String,
    @SerializedName("similarity") val similarity: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("app_type") val appType: String = "sm",
) : ProguardKeep
