/*
 * Saves a batch of conversations and their messages while holding the shared mutex. Existing rows
 * are matched by conversationKey and messageId so that each put updates a row instead of adding a
 * duplicate. Each conversation is stored first, then its messages, then the whole list is stored
 * again once the message ids are known. A non-empty list yields a new ActionState on the same
 * store, and an empty list returns the input state.
 */
package com.cynorex.message.repo.action

import android.util.Log
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity_
import app.autotrack.log.Logger
import common.im.data.box.conversationBox
import common.im.data.box.messageBox
import common.im.data.core.action.Action
import common.im.data.core.action.ActionState
import io.objectbox.exception.UniqueViolationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AddConversationAction(private val conversationList: List<ConversationEntity>, private val mutex: Mutex) : Action() {
    override suspend fun execute(state: ActionState): ActionState {
        Logger.info("ImRepo addConversationAction conversationList: ${conversationList.map { it.conversationKey }}, unread=${conversationList.sumOf { it.unread }}")
        if (conversationList.isNotEmpty()) {

            mutex.withLock {
                val conversationBox = state.conversationBox()
                val existConversations = conversationBox.query()
                    .`in`(ConversationEntity_.conversationKey, conversationList.map { it.conversationKey }.toTypedArray()).build()
                    .find()
                // Maps each stored conversationKey to its row id. Copying that id onto an incoming
                // entity makes put overwrite the existing row.
                val queryCache = existConversations.associate { it.conversationKey to it.id }
                for (conversation in conversationList) {
                    queryCache[conversation.conversationKey]?.let {
                        conversation.id = it
                    }
                    conversationBox.put(conversation)
                    val messages = conversation.messages.toMutableList()
                    // The last message goes to the front, and associateBy keeps the later entry
                    // for each messageId, so a duplicate inside messages wins: a lastMessage and a
                    // message that both have messageId 7 leave only the entity from messages.
                    conversation.lastMessage.target?.let { messages.add(0, it) }
                    val list = messages.associateBy { it.messageId }
                    val messageBox = state.messageBox()
                    val existedMessages = messageBox.query().`in`(MessageEntity_.messageId, list.keys.toLongArray()).build().find()
                    for (message in existedMessages) {
                        list[message.messageId]?.let { it.id = message.id }
                    }
                    if (list.isNotEmpty()) {
                        messageBox.put(list.values)
                    }

                    conversation.lastMessage.target?.let {
                        // Copies the id that the put above gave the surviving entity onto the
                        // last-message target when that target was replaced by another entity with
                        // the same messageId.
                        list[it.messageId]?.let { msg ->
                            it.id = msg.id
                        }

                    }
                }
                try {
                    // This second put runs after the message ids are set. A unique-key clash here
                    // is only logged and then dropped.
                    conversationBox.put(conversationList)
                } catch (ex: UniqueViolationException) {
                    Log.d("AddConversationAction", "ignore:${ex.message}")
                }

            }
            return ActionState(state.store)
        }
        return state
    }
}
