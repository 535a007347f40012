/*
 * Holds a total count and a rank list of CavalierBean entries, which is empty when the constructor
 * gets none.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserCavalierBean(
    @SerializedName("total") val total: Int,
    @SerializedName("rank") val rank: List<CavalierBean> = emptyList()
) : ProguardKeep
