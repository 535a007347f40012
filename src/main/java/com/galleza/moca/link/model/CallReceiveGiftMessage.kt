/*
 * Gson model for a call gift event, passing its string to LinkMessage; sender, receiver and gift
 * are all nullable and default to null.
 */
package com.galleza.moca.link.model

import com.galleza.moca.bean.IMGiftContent
import com.google.gson.annotations.SerializedName

data class CallReceiveGiftMessage(
    @SerializedName("sendUser")
    var sendUser: MatchUser? = null,
    @SerializedName("receiveUser")
    val receiveUser: MatchUser? = null,
    @SerializedName("gift")
    val gift: IMGiftContent? = null
) : LinkMessage("c.match.gift.effect")
