package com.galleza.moca.http

import com.galleza.moca.bean.IMMessageContent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * seqId defaults to the construction time in milliseconds; ydToken stays mutable so it can be set
 * after building.
 */
data class ApiV2MessageSendParam(
    val type: Int,
    @SerializedName("peer_id")
    val peer_id: Int,
    val content: IMMessageContent,
    @SerializedName("seq_id")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName(value = "ydToken")
    var ydToken: String = ""
) : ProguardKeep
