package common.im.data.box

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.entity.SearchEntity
import common.im.data.core.action.ActionState
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

fun ActionState.conversationBox(): Box<ConversationEntity> = store.boxFor()

fun ActionState.messageBox(): Box<MessageEntity> = store.boxFor()

fun ActionState.searchBox(): Box<SearchEntity> = store.boxFor()

fun ActionState.findConversation(conversationKey: String): ConversationEntity? =
    conversationBox().query().equal(ConversationEntity_.conversationKey, conversationKey).build().findFirst()

fun ActionState.findMessage(messageId: Long): MessageEntity? =
    messageBox().query().equal(MessageEntity_.messageId, messageId).build().findFirst()
