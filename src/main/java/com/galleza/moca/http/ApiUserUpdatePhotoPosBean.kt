/*
 * Pairs a photo key with its position, serialized as pos and key.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserUpdatePhotoPosBean(
    @SerializedName("pos") val pos: Int,
    @SerializedName("key") val key: String
) : ProguardKeep
