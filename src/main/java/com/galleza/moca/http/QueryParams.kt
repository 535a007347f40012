/*
 * Gson exposes the Kotlin property tid under the JSON key "id".
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class QueryParams(
        @SerializedName("id") val tid: Int,
) : ProguardKeep
