/*
 * Defines the ObjectBox entity for one conversation: a unique key and an indexed sort key, display
 * fields for the other party, an unread count, and two relations. The relations are a to-many list
 * of its MessageEntity rows and a to-one link to the last message, both resolved through the store
 * kept in __boxStore. equals and hashCode first apply BaseEntity's versions and then add this
 * class's own fields. A field added here must be added to both methods to count toward equality.
 */
package com.cynorex.message.entity

import app.store.db.schema.BaseEntity
import app.store.db.util.equalsTo
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class ConversationEntity : BaseEntity() {
    var versionId: Long = 0
    /**
     * With ObjectBox's default conflict strategy, putting a second conversation whose key is
     * already stored throws UniqueViolationException.
     */
    @Index
    @Unique
    var conversationKey: String = ""
    /**
     * The index lets queries that filter or order by this key avoid scanning every conversation.
     */
    @Index
    var conversationSortKey: Long = 0
    var conversationType: Int = -1
    var unread: Int = 0
    //conversation关联的messages
    var messages: ToMany<MessageEntity> = ToMany(this, ConversationEntity_.messages)
    //会话的最后一条消息
    var lastMessage: ToOne<MessageEntity> = ToOne(this, ConversationEntity_.lastMessage)
    var rawString: String = ""
    var updateTime: Int = 0
    var hasReply = true
    var stick = 0
    var nick: String = ""
    var portrait: String = ""
    var gender: Int = 0
    var intimacyValue: Int = 0
    var isOfficial: Boolean = false
    var online: Int = 0
    var dbUpdateTimestamp: Long = 0
    var tid: Int = 0

    /**
     * The store that put or read this entity, which its relations resolve through; ObjectBox's
     * build plugin adds this field to entities with relations.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null


    override fun equals(other: Any?): Boolean {
        if (this ===  other) return true
        // Requires an exact class match, so null (whose javaClass is null) and any subclass
        // compare unequal.
        if (other?.javaClass != ConversationEntity::class.java) return false

        if (!super.equals(other)) return false

        other as ConversationEntity

        if (this.versionId != other.versionId) return false
        if (this.conversationKey != other.conversationKey) return false
        if (this.conversationSortKey != other.conversationSortKey) return false
        if (this.conversationType != other.conversationType) return false
        if (this.unread != other.unread) return false
        // The to-many list is compared with the equalsTo helper rather than with ToMany's own
        // equals.
        if (!this.messages.equalsTo(other.messages)) return false
        if (this.lastMessage != other.lastMessage) return false
        if (this.rawString != other.rawString) return false
        if (this.updateTime != other.updateTime) return false
        if (this.hasReply != other.hasReply) return false
        if (this.stick != other.stick) return false
        if (this.nick != other.nick) return false
        if (this.portrait != other.portrait) return false
        if (this.gender != other.gender) return false
        if (this.intimacyValue != other.intimacyValue) return false
        // Fields not checked here, such as isOfficial, dbUpdateTimestamp and tid, do not affect
        // equality.
        if (this.online != other.online) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, and Int overflow wraps
        // silently. Long.hashCode folds the high and low 32 bits together, so a versionId of 5
        // adds 5.
        result = result * 31 + versionId.hashCode()
        result = result * 31 + conversationKey.hashCode()
        result = result * 31 + conversationSortKey.hashCode()
        // Int fields are added directly as their own hash; for example, a conversationType of -1
        // with result 10 gives 309.
        result = result * 31 + conversationType
        result = result * 31 + unread
        result = result * 31 + messages.hashCode()
        result = result * 31 + lastMessage.hashCode()
        result = result * 31 + rawString.hashCode()
        result = result * 31 + updateTime
        result = result * 31 + hasReply.hashCode()
        result = result * 31 + stick
        result = result * 31 + nick.hashCode()
        result = result * 31 + portrait.hashCode()
        result = result * 31 + gender
        result = result * 31 + intimacyValue
        result = result * 31 + online

        return result
    }
}
