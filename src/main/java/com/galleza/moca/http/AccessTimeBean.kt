/*
 * Carries an access count and an integer new-access flag, which Gson maps from snake_case JSON
 * keys.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class AccessTimeBean(
        @SerializedName("times")
        val times: Int,
        @SerializedName("is_new_access")
        val isNewAccess: Int
): ProguardKeep {
    /**
     * Any value other than 1, including 0, reads as false.
     */
    fun hadNewAccess() = isNewAccess == 1
}
