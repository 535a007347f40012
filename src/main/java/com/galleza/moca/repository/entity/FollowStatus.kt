/*
 * Interprets a relation string against fixed values. A mutual relation counts as both following
 * and fan, and any other string, including the default, answers false to every check.
 */
package com.galleza.moca.repository.entity

import com.quavatro.ingkee.base.utils.ProguardKeep

//this means null;
//self
//mutual
//following
//befollow

class FollowStatus(val relation: String = "") : ProguardKeep {
    companion object {
        const val FOLLOWING = "following"
        const val MUTUAL = "mutual"
        const val FANS = "befollow"
        const val NULL = "null"
        const val SELF = "self"
    }

    fun isFollowing() = isMutual() || FOLLOWING == relation
    fun isFans() = isMutual() || FANS == relation
    fun isSelf() = SELF == relation
    fun isMutual() = MUTUAL == relation
}
