/*
 * Holds one page of access entries that Gson parses from JSON, along with an integer flag saying
 * whether further pages exist.
 */
package com.galleza.moca.http

import com.galleza.moca.bean.UserAccessBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class AccessListBean(
        @SerializedName("has_more")
        val hasMore: Int,
        @SerializedName("access_list")
        val accessList: List<UserAccessBean>
): ProguardKeep {
    /**
     * Only the value 1 counts as true.
     */
    fun hasMore() = hasMore == 1
}
