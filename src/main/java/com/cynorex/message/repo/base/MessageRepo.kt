/*
 * Declares the message store's operations: live observation of a conversation's messages, batch
 * updates of messages and search entries, and lookup of one message by its id.
 */
package com.cynorex.message.repo.base

import androidx.lifecycle.LiveData
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity

interface MessageRepo {
    fun observeMessages(conversationKey: String): LiveData<List<MessageEntity>>
    fun updateMessages(vararg messages: MessageEntity)
    fun addSearches(vararg searchArray: SearchEntity)
    fun findMessage(messageId: Long): MessageEntity?
}
