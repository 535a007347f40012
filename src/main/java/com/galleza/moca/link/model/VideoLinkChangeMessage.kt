/*
 * Update of type "video.hl_users" carrying a version and the current linked users.
 */
package com.galleza.moca.link.model

import com.galleza.moca.link.service.Link
import com.google.gson.annotations.SerializedName

/**
 * version has no SerializedName, so Gson maps it by its field name.
 */
data class VideoLinkChangeMessage(
        val version: Long = 0,
        @SerializedName("link_users")
        val users: List<Link> = emptyList()
) : LinkMessage(type = "video.hl_users") {
    /**
     * Accepts every instance, including one with an empty user list.
     */
    override fun check(): Boolean {
        return true
    }
}
