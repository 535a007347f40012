/*
 * Message model with a version, a remaining_time timer defaulting to -2, and a LinkUserState list.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

data class LinkChargeMessage(
    val version: Long = 0,
    @SerializedName("remaining_time")
    val timer: Int = -2,
    @SerializedName("list")
    val state: List<LinkUserState> = emptyList()
) : LinkMessage("match.continue") {
    /**
     * Always passes, whatever the fields hold.
     */
    override fun check(): Boolean {
        return true
    }
}
