/*
 * Holds one conversation entry read from JSON, with each property bound to a snake_case key
 * through SerializedName. Every parameter has a default, so a key missing from the payload leaves
 * that default in place.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.common.plugin.model.UserModel

/**
 * The key "peer_ack" fills hasReply, whose default is 1, so an entry without that key reads as
 * replied.
 */
data class ConversationBean(
    @SerializedName("peer_id")
    var userId: Int = 0,
    @SerializedName("last_msg_id")
    var lastMsgId: Long = 0L,
    @SerializedName("unread_count")
    var unreadCount: Int = 0,
    @SerializedName("version_id")
    var versionId: Long = 0L,
    @SerializedName("update_time")
    var updateTime: Int = 0,
    @SerializedName("sort_key")
    var sortKey: Long = 0L,
    @SerializedName("last_msg")
    var lastMsg: MessageBean = MessageBean(),
    @SerializedName("contact_type")
    var contactType: Int = 0,
    @SerializedName("del_status")
    var delStatus: Int = 0,
    @SerializedName("contact_user")
    var contactUser: UserModel = UserModel(),
    @SerializedName("stick")
    var stick: Int = 0,               //是否置顶 0否 1是
    @SerializedName("peer_ack")
    var hasReply: Int = 1,            //对方是否回复过
) : ProguardKeep {
    /**
     * This is true only when delStatus equals exactly 1, so the default 0 or any other code gives
     * false.
     */
    fun isDel() : Boolean {
        return delStatus == 1
    }
}
