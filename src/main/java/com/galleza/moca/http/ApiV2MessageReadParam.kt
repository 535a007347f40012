package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Request body marking a message read; the Kotlin field names match the wire keys only through the
 * SerializedName tags.
 */
data class ApiV2MessageReadParam(
    @SerializedName("msg_id")
    val msgId: Long,
    @SerializedName("send_id")
    val sendId: Int,
    @SerializedName("receive_id")
    val receiveId: Int
) : ProguardKeep
