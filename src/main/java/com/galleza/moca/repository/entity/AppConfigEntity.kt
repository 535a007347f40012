/*
 * Stores an ObjectBox entity that extends UserEntity with two string properties, beauty and gift,
 * and compares instances by value.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class AppConfigEntity : UserEntity() {
    var beauty: String = ""
        private set
    var gift: String = ""

    override fun equals(other: Any?): Boolean {
        if (other !is AppConfigEntity) {
            return false
        }

        // Equality takes only uid from UserEntity, and beauty and gift must also match.
        return uid == other.uid && beauty == other.beauty && gift == other.gift
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
