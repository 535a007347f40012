package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Request body for listing chats; updateTime defaults to the clock at construction, not at send
 * time.
 */
data class ApiV2MessageListParam(
    @SerializedName("version_id")
    val versionId: Long,
    @SerializedName("update_time")
    val updateTime: Long = System.currentTimeMillis()
) : ProguardKeep
