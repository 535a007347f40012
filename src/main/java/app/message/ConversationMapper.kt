/*
 * Converts conversation beans, or their JSON text, into ConversationEntity records.
 * toConversationEntityFromJson first parses with parseConversationBean, which never throws and
 * falls back to an empty ConversationBean, then maps the result with toConversationEntity. The
 * mapping copies the bean's fields, attaches its last message through toMessageEntity, and keeps
 * the whole bean serialized in rawString.
 */
package app.message

import app.autotrack.log.Logger
import app.home.ImCenter
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.toJson3
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.mechanism.config.InkeConfig

fun toConversationEntity(bean: ConversationBean): ConversationEntity {
    // The contact's user id, as text, becomes the conversation key.
    val kid = bean.userId.toString()
    val entity = ConversationEntity().apply {
        this.versionId = bean.versionId
        this.conversationKey = kid
        conversationSortKey = bean.sortKey
        conversationType = bean.contactType
        unread = bean.unreadCount
        isOfficial = bean.contactUser.isOfficial
        tid = bean.contactUser.id
        updateTime = bean.updateTime
        val lastMsg = bean.lastMsg
        // A msgId of 0 or less means there is no last message, so messages and lastMessage stay
        // empty.
        if (lastMsg.msgId > 0) {
            // received gift messages that are not stored locally yet are marked unread
            if ((lastMsg.type == MessageType.GIFT.value || lastMsg.type == MessageType.LUCK_GIFT.value)
                && !lastMsg.isSender() && ImCenter.getMessage(lastMsg.msgId) == null
            ) {
                lastMsg.hasRead = 0
            }
            val msgEntity = toMessageEntity(lastMsg)
            this.messages.add(msgEntity)
            this.lastMessage.target = msgEntity
        }
        this.stick = bean.stick
        this.hasReply = bean.hasReply == 1
        this.rawString = bean.toJson3()
    }

    return entity
}

fun parseConversationBean(json: String): ConversationBean {
    return try {
        getGson().fromJson(json, ConversationBean::class.java)
    } catch (e: Exception) {
        if (InkeConfig.isDebugPkg) {
            Logger.log(e.toString())
        }
        // Reached both on a parse error and when Gson returns null, as it does for empty input.
        null
    } ?: ConversationBean()
}

fun toConversationEntityFromJson(json: String) =
    toConversationEntity(parseConversationBean(json))
