/*
 * Message model carrying a version, default 0, and the link_users list, default empty.
 */
package com.galleza.moca.link.model

import com.galleza.moca.link.service.Link
import com.google.gson.annotations.SerializedName

data class LinkChangeMessage(
    val version: Long = 0,
    @SerializedName("link_users")
    val users: List<Link> = emptyList()
) : LinkMessage("hl_users") {
    /**
     * Always passes, whatever the list holds.
     */
    override fun check(): Boolean {
        return true
    }
}
