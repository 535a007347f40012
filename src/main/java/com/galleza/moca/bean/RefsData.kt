/*
 * Pairs a uid with nested integer lists read from the ranges JSON field.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class RefsData(
        @SerializedName("uid")
        val uid: Int,
        @SerializedName("ranges")
        val ranges: List<List<Int>>
) : ProguardKeep
