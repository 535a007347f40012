/*
 * Gson model for a call's live duration and duration limit, with constructor defaults of 0 and 30.
 */
package com.galleza.moca.link.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class SingleStartCallingModel(
        @SerializedName("live_duration")
        val liveDuration: Int = 0,
        @SerializedName("limit_duration")
        val limitDuration: Int = 30,
) : ProguardKeep
