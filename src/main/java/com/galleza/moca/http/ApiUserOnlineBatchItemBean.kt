/*
 * Holds one user's online result from a batch lookup, with JSON uid mapped to userId.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserOnlineBatchItemBean(
    @SerializedName("uid") val userId: Int,
    val status: String,
    val online: Int
) : ProguardKeep
