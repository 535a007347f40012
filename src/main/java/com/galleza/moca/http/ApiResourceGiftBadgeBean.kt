/*
 * Badge resource request where scale defaults to 3 unless the caller passes one.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiResourceGiftBadgeBean(@SerializedName("scale") val scale:Int = 3): ProguardKeep
