/*
 * Serializes a uid and a pos integer under JSON keys of the same names.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class DelParams(
        @SerializedName("uid") val uid: Int,
        @SerializedName("pos") val pos: Int
) : ProguardKeep
