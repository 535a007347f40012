/*
 * Wraps the "encParamTab" object read by Gson and reports its beauty value, or "0" when that
 * object is missing.
 */
package com.galleza.moca.link.track

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BeautyExtraSettingBean(
    @SerializedName("encParamTab")
    val extra: BeautySettingWhiteList?
) : ProguardKeep {
    fun getBeautyByWhiteList(): String {
        return extra?.beauty ?: "0"
    }
}
