package com.galleza.moca.http

import com.galleza.moca.util.RawJsonListAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Page of chat entries; each chat is kept as a raw JSON string by RawJsonListAdapter rather than
 * parsed here.
 */
data class ApiV2MessageListBean(
    @SerializedName(value = "dm_error")
    val errorCode: Int,
    @SerializedName(value = "error_msg")
    val errorMsg: String,
    @SerializedName(value = "next_version_id")
    val nextVersionId: Long,
    @SerializedName(value = "has_more")
    val hasMore: Int,
    @JsonAdapter(RawJsonListAdapter::class)
    val chats: List<String>
) : ProguardKeep {
    /**
     * Only the value 1 counts as more; any other integer, including 2, means the list is complete.
     */
    fun hasMore() = hasMore == 1
}
