/*
 * Holds a liked status and a total count, read from the liked and total keys, and overrides
 * equality to compare both values.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLikeBean(
    @SerializedName("liked") val status: Int,
    @SerializedName("total") val total: Int
): ProguardKeep {

    /**
     * Equal only to another UserLikeBean whose status and total both match. Any other object, null
     * included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is UserLikeBean) {
            return (status == other.status && total == other.total)
        }
        return false
    }

    // Same hash for every instance; equality is decided by equals alone.
    override fun hashCode(): Int {
        return UserLikeBean::class.java.hashCode()
    }
}
