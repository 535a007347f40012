/*
 * Holds an online flag and a sort type read from the JSON key friend_sort.
 */
package com.galleza.moca.message.intimacy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IntimacySortModel(
    var online: Int = 0,
    @SerializedName("friend_sort")
    var sortType: Int = 0
) : ProguardKeep {
    /**
     * True only when online is 0.
     */
    val isShowOffline: Boolean
        get() = online == 0
}
