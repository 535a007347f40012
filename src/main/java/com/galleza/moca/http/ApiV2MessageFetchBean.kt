/*
 * One page of fetched messages, with error fields and cursors for the next message id and version.
 */
package com.galleza.moca.http

import com.galleza.moca.util.RawJsonListAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageFetchBean (
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("next_msg_id") val nextMsgId: Int,
    @SerializedName("next_version_id") val nextVersionId: Long,
    @SerializedName("has_more") val hasMore: Int,
    @JsonAdapter(RawJsonListAdapter::class) val msgs: List<String>
) : ProguardKeep {
    /**
     * Only 1 counts as more; 0 or any other value gives false.
     */
    fun hasMore() = hasMore == 1
}
