/*
 * Call info message holding the live id, slot, remaining time and linked users, with lookups that
 * split those users into the current user and the other party.
 */
package com.galleza.moca.link.model

import app.platform.common.login.user.UserManager
import com.galleza.moca.link.service.Link
import com.galleza.moca.link.service.UserSimple
import com.google.gson.annotations.SerializedName

data class CallLinkMessage(
    @SerializedName("liveid") val live: String = "0",
    @SerializedName("slot") val slot: Int = 1,
    @SerializedName("remaining_time") val timer: Int = 300,
    @SerializedName("link_users") val users: List<Link> = emptyList()
) : LinkMessage("call.info") {

    /**
     * Matches on UserManager's uid and falls back to NONE_USER when no entry matches, including
     * when the list is empty.
     */
    fun getMyUser(): UserSimple {
        return users.find { it.uid == UserManager.ins().uid }?.user ?: NONE_USER
    }

    /**
     * Returns the first user whose uid differs from UserManager's uid, otherwise NONE_USER.
     */
    fun getTaUser(): UserSimple {
        return users.find { it.uid != UserManager.ins().uid }?.user ?: NONE_USER
    }

    companion object {
        private val NONE_USER = UserSimple(0, "", "", -1, "", "")
    }

}
