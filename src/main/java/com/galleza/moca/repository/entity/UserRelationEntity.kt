/*
 * Records one relation from uid to targetId, stored by ObjectBox, with fields that only this class
 * can set. equals also compares relation and greet, while hashCode mixes in only uid and targetId,
 * a subset, so equal instances still hash alike.
 */
package com.galleza.moca.repository.entity

import io.objectbox.annotation.Entity

import app.repository.model.UserEntity

@Entity
class UserRelationEntity : UserEntity() {
    var targetId: Int = 0
        private set

    var relation: String = "null"
        private set

    var greet: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (other !is UserRelationEntity) {
            return false
        }
        return super.equals(other)
                && other.uid == uid
                && other.targetId == targetId
                && other.relation == relation
                && other.greet == greet
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + targetId
        return result
    }

    /**
     * For uid 7 and targetId 42 the key is "7:42".
     */
    override fun providerUnique(): String = uid.toString() + ":" + targetId
}
