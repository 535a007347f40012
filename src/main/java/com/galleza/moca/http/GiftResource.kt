/*
 * Open, so other classes can extend it; its integer fields default to -1, and the JSON id maps to
 * resId.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

open class GiftResource(
        @SerializedName("aid") val aid: Int = -1,
        @SerializedName("id") val resId: Int = -1,
        @SerializedName("necessary") val necessary: Int = -1,
        @SerializedName("pic") val pic: String = ""
) : ProguardKeep
