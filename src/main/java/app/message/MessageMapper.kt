/*
 * Maps message beans to stored entities. toMessageEntity keeps the ids, the sort key and the
 * serialized bean; toSearchEntity pulls searchable text from text messages only; parseMessageBean
 * turns JSON into a MessageBean without throwing.
 */
package app.message

import app.autotrack.log.Logger
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.toJson3
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity
import com.quavatro.ingkee.mechanism.config.InkeConfig

fun toMessageEntity(bean: MessageBean): MessageEntity {
    return MessageEntity().apply {
        this.versionId = bean.versionId
        this.messageId = bean.msgId
        this.messageSortKey = bean.sortKey
        this.rawString = bean.toJson3()
    }
}

fun toSearchEntity(bean: MessageBean): SearchEntity? {
    if (bean.type != MessageType.TEXT.value) {
        return null
    }
    val content = SearchEntity()
    content.messageId = bean.msgId
    with(bean.getContent()) {
        // Prefers the highlighted text and uses the plain content only when highlightContent is
        // blank or whitespace.
        content.content = if (text_content.highlightContent.isBlank()) {
            text_content.content
        } else {
            text_content.highlightContent
        }
    }
    return content
}

fun parseMessageBean(json: String): MessageBean {
    return try {
        val messageBean = getGson().fromJson(json, MessageBean::class.java)
        // Gson returns null for empty input, so both this branch and the catch fall back to an
        // empty MessageBean.
        messageBean ?: MessageBean()
    } catch (e: Exception) {
        if (InkeConfig.isDebugPkg) {
            Logger.log(e.toString())
        }
        null
    } ?: MessageBean()
}
