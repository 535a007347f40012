/*
 * Declares the conversation store operations: reading a version id, adding and deleting by vararg,
 * and LiveData streams of all, unanswered and replied conversations.
 */
package com.cynorex.message.repo.base

import androidx.lifecycle.LiveData
import com.cynorex.message.entity.ConversationEntity

interface ConversationRepo {

    /**
     * block picks the Long read from each conversation; by default it is versionId.
     */
    fun getConversationVersionId(block: (ConversationEntity) -> Long = { it.versionId }): Long

    fun deleteConversations(vararg conversations: ConversationEntity)

    fun observeConversations(): LiveData<List<ConversationEntity>>

    fun getUnansweredConversations(): LiveData<List<ConversationEntity>>

    fun getRepliedConversations(): LiveData<List<ConversationEntity>>

    fun addConversations(vararg conversationArray: ConversationEntity)

}
