/*
 * Gson maps this result's single integer field to the JSON key "switch".
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class NotifyOnlineSettingResultBean(
        @SerializedName("switch")
        val switch: Int
) : ProguardKeep
