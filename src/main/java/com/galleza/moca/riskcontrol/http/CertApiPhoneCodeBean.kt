/*
 * Gson model for a phone code reply.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * It holds only request_id.
 */
data class CertApiPhoneCodeBean(
    @SerializedName("request_id")val requestId: String
) : ProguardKeep
