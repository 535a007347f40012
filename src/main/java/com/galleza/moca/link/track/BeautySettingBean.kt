/*
 * Carries the beauty and hardcode flags together with an embedded JSON string, and gets a third
 * value by parsing that string with Gson into BeautyExtraSettingBean.
 */
package com.galleza.moca.link.track

import app.autotrack.log.Logger
import com.galleza.moca.objectbox.util.getGson
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.config.InkeConfig

class BeautySettingBean(
    @SerializedName("beauty")
    val beauty: Int,
    @SerializedName("hardcode")
    val hardcode: Int,
    /**
     * {"encParamTab": {"beauty": "10"}}
     */
    @SerializedName("sdk_ext_param_str")
    val extra: String = ""
) : ProguardKeep {

    fun getBeautyByWhiteList(): String {
        // The cast lets the check also catch a null that Gson can store despite the non-null type,
        // and blank text gives "0".
        if ((extra as String?).isNullOrBlank()) return "0"
        return try {
            val setting = getGson().fromJson(
                extra,
                BeautyExtraSettingBean::class.java
            )

            return setting?.getBeautyByWhiteList() ?: "0"
        } catch (e: Exception) {
            // A parse error is logged only in debug builds, and the result falls back to "0".
            if (InkeConfig.isDebugPkg) {
                Logger.log(e.toString())
            }
            "0"
        }
    }

}
