/*
 * Stores a message's searchable text, one row per unique messageId.
 */
package com.cynorex.message.entity

import app.store.db.schema.BaseEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Unique

@Entity
class SearchEntity : BaseEntity() {
    @Unique
    var messageId: Long = 0
    var content: String = ""
}
