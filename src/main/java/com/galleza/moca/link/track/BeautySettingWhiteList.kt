/*
 * Holds the "beauty" string read from "encParamTab", with "0" as its default.
 */
package com.galleza.moca.link.track

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BeautySettingWhiteList(
    @SerializedName("beauty")
    val beauty: String = "0"
) : ProguardKeep
