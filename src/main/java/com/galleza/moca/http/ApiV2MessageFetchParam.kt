package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Request body for fetching one conversation; the Kotlin names differ from the wire keys, so
 * serialization relies on the SerializedName tags.
 */
data class ApiV2MessageFetchParam(
    @SerializedName("peer_id")
    val userId: Int,
    @SerializedName("version_id")
    val versionId: Long,
    val type: String,
    @SerializedName("contact_type")
    val contactType: Int
) : ProguardKeep
