/*
 * Pairs a SimpleUser with a string value and integer points; the JSON key points maps to the
 * property point.
 */
package com.galleza.moca.http

import com.galleza.moca.discover.SimpleUser
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class CavalierBean(
        @SerializedName("user") val user: SimpleUser,
        @SerializedName("value") val value: String,
        @SerializedName("points") val point: Int) : ProguardKeep
