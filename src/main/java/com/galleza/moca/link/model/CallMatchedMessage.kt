/*
 * Passes call.random.succ to LinkMessage. peerUser is null and peerLiveId is empty unless they are
 * set.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

data class CallMatchedMessage(
        @SerializedName("user")
        val peerUser: MatchUser? = null,
        @SerializedName("other_live_id")
        val peerLiveId: String = ""
) : LinkMessage("call.random.succ")
