/*
 * Describes a beauty filter parsed by Gson; value is mutable and separate from default, which
 * comes from JSON default_value.
 */
package com.galleza.moca.link.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautyFilterBean(
    val id: Int,
    val name: String,
    @SerializedName("img_url")
    val imageUrl: String,
    val bundleName: String,
    @SerializedName("default_value")
    val default: Float,
    var value: Float
) : ProguardKeep
