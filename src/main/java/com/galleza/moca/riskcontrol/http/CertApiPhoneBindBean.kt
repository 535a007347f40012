/*
 * Gson model for a phone binding state.
 */
package com.galleza.moca.riskcontrol.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * bind defaults to false, while phone must be given.
 */
data class CertApiPhoneBindBean(
    @SerializedName("bind")val bind: Boolean = false,
    @SerializedName("phone")val phone: String ,

    ) : ProguardKeep
