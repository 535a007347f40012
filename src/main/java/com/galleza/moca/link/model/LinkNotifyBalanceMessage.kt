/*
 * Call balance notice; the JSON field t fills duration, which defaults to 0.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName

class LinkNotifyBalanceMessage(
    @SerializedName("t")
    val duration: Int = 0)
    : LinkMessage("call.notify.balance")
