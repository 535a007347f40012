/*
 * Pairs a mutable answer id with its index, which Gson maps from the id and index keys.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class AnswerBean(
        @SerializedName("id")
        var id: Int,
        @SerializedName("index")
        var index: Int
) : ProguardKeep
