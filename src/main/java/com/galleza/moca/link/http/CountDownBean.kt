/*
 * Gson model for the remaining earnable gold and time plus the per-unit video cost, read from
 * snake_case JSON keys.
 */
package com.galleza.moca.link.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class CountDownBean(
    @SerializedName(value = "remain_earn_gold")
    val earnGold: Int,

    @SerializedName(value = "remain_earn_time")
    val earnTime: Int,

    @SerializedName(value = "video_cost_unit")
    var costUnit: Int

) : ProguardKeep
