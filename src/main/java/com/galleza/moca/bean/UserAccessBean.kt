/*
 * Holds one access record with its AccessUser, a times count, a last access time and a mutable
 * read flag.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserAccessBean(
        @SerializedName("user")
        val user: AccessUser,
        @SerializedName("times")
        val times: Int,
        @SerializedName("last_access_time")
        val lastAccessTime: Int,
        @SerializedName("access_read")
        var hasRead: Int
) : ProguardKeep {
    /**
     * True only when access_read is 0.
     */
    fun isRead(): Boolean = hasRead == 0
}
