package com.galleza.moca.message.intimacy

import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.objectbox.util.getGson
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.common.plugin.model.UserModel

/**
 * A list row's conversation: the IM conversation's own JSON when the entity came from the IM
 * store, else what the intimacy list put on the entity (peer, nick, portrait, stick).
 */
internal fun ConversationBean(entity: ConversationEntity): ConversationBean {
    if (entity.rawString.isNotBlank()) {
        // Malformed JSON or a null result falls through to the entity's own fields instead of
        // failing.
        runCatching { getGson().fromJson(entity.rawString, ConversationBean::class.java) }.getOrNull()?.let { return it }
    }
    // The peer is rebuilt from the entity's fields, so the row still has a user to show.
    val user = UserModel().apply {
        id = entity.tid
        nick = entity.nick
        portrait = entity.portrait
        gender = entity.gender
    }
    return ConversationBean(
        userId = entity.tid,
        unreadCount = entity.unread,
        updateTime = entity.updateTime,
        sortKey = entity.conversationSortKey,
        contactType = entity.conversationType,
        contactUser = user,
        stick = entity.stick
    )
}
