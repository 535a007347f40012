/*
 * Holds the family group conversation summary read from JSON. Each default of -1 stays when its
 * key is missing, so -1 can be told apart from a sent zero.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FamilyConversationBean(
    @SerializedName("sort_key")
    val sortKey: Long = -1L,
    @SerializedName("new_msg_num")
    var unreadCount: Int = -1,
    @SerializedName("last_msg")
    val lastMsg: GroupChatBean = GroupChatBean(),
    @SerializedName("has_family")
    val hasFamily: Int = -1,    //是否存在社团
    @SerializedName("contact_type")
    var contactType: Int = -1
) : ProguardKeep {
    /**
     * This is true only for 1, so the -1 default gives false.
     */
    fun hasFamily() : Boolean {
        return hasFamily == 1
    }
}
