package com.galleza.moca.repository.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

import app.repository.model.UserEntity

@Entity
class UserSocialEntity : UserEntity() {
    var numMutual: Int = 0
        private set

    var numFollower: Int = 0
        private set

    var numFollowing: Int = 0
        private set

    /**
     * Must be initialised before equals runs, because reading an unset lateinit property throws.
     */
    lateinit var friends: ToMany<UserFriendEntity>

    /**
     * The store that put or read this entity, which the friends relation resolves through;
     * ObjectBox's build plugin adds this field to entities with relations.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun equals(other: Any?): Boolean {
        if (other !is UserSocialEntity) {
            return false
        }
        return super.equals(other)
                && other.uid == uid
                && other.numMutual == numMutual
                && other.numFollower == numFollower
                && other.numFollowing == numFollowing
                && UserEntity.containsSameElements(other.friends.toList(), friends.toList())
    }

    /**
     * Hashes only uid, so a change to the counts or to friends keeps the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        return result
    }

}
