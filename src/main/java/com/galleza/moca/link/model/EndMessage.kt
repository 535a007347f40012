/*
 * Message with a Gson-mapped from field, passing "call" up.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

/**
 * 结束连麦消息
 */
data class EndMessage(
    @SerializedName("from")
    val from: String = ""
) : LinkMessage("call") {

    /**
     * Returns true whatever from holds.
     */
    override fun check(): Boolean {
        return true
    }
}
