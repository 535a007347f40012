package com.cynorex.message.repo.base

import com.cynorex.message.entity.ConversationEntity

interface ConversationRepo {

    /**
     * By default the selector reads each conversation's versionId.
     */
    fun getConversationVersionId(block: (ConversationEntity) -> Long = { it.versionId }): Long

    fun deleteConversations(vararg conversations: ConversationEntity)

}
