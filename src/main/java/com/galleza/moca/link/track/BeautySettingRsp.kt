/*
 * The top-level response that Gson parses, whose "info" object holds the beauty settings.
 */
package com.galleza.moca.link.track

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BeautySettingRsp(
    @SerializedName("info")
    val info: BeautySettingBean
) : ProguardKeep
