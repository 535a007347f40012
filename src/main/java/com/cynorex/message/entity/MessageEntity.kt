/*
 * Defines the ObjectBox entity for a single message: it is keyed uniquely by messageId, ordered by
 * an indexed messageSortKey, and carries its raw payload in rawString. ConversationEntity reaches
 * these rows through its messages and lastMessage relations.
 */
package com.cynorex.message.entity

import app.store.db.schema.BaseEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

@Entity
class MessageEntity : BaseEntity() {
    var versionId: Long = 0
    // 消息的排序因子
    @Index
    var messageSortKey: Long = 0
    /**
     * With the default conflict strategy, putting a message whose messageId is already stored
     * throws.
     */
    @Unique
    var messageId: Long = 0
    var rawString: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // null and any subclass compare unequal.
        if (other?.javaClass != MessageEntity::class.java) return false

        if (!super.equals(other)) return false

        other as MessageEntity

        if (this.versionId != other.versionId) return false
        if (this.messageSortKey != other.messageSortKey) return false
        if (this.messageId != other.messageId) return false
        if (this.rawString != other.rawString) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same multiply-by-31 scheme as ConversationEntity, over the four fields that
        // equals checks.
        var result = super.hashCode()
        result = result * 31 + versionId.hashCode()
        result = result * 31 + messageSortKey.hashCode()
        result = result * 31 + messageId.hashCode()
        result = result * 31 + rawString.hashCode()

        return result
    }
}
