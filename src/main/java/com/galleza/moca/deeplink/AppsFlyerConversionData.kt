/*
 * Holds the JSON body for the attribution report, which Gson writes as af_id and af_data.
 */
package com.galleza.moca.deeplink

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class AppsFlyerConversionData(
    @SerializedName("af_id")
    val appsFlyerId: String?,
    @SerializedName("af_data")
    val map: Map<String, Any>
) : ProguardKeep
