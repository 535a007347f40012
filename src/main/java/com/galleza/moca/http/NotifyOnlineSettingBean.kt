/*
 * Carries one integer that Gson maps to the JSON key "switch".
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class NotifyOnlineSettingBean(
        @SerializedName("switch")
        val switch: Int
) : ProguardKeep
