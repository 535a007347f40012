/*
 * Replaces a conversation's message list with the single given message, prints any exception, and
 * returns true in every case.
 */
package com.galleza.moca.strategy

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.MessageEntity

fun saveLocalMessage(conversationEntity: ConversationEntity, messageEntity: MessageEntity) : Boolean {
    try {
        conversationEntity.messages.clear()
        conversationEntity.messages.add(messageEntity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return true
}
