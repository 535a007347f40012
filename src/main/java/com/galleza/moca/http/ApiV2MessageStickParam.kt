package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Request body for pinning a chat; stick is sent as an integer flag.
 */
data class ApiV2MessageStickParam(
    @SerializedName("peer_id")
    val userId: Int,
    @SerializedName("stick")
    val stick: Int
) : ProguardKeep
