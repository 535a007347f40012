/*
 * Retrofit interface with two suspend GET calls, each wrapping its result in ApiResponse.
 */
package com.galleza.moca.link.model

import app.network.base.ApiResponse
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import retrofit2.http.GET

interface LinkApiService {

    @GET("/api/matching/copywriting")
    suspend fun fetchCopywriting(): ApiResponse<LinkCopyWriteResponse>

    /**
     * The body is a list of strings rather than an object.
     */
    @GET("/api/common/notify_public_screen")
    suspend fun fetchPublicScreenNotices(): ApiResponse<List<String>>

    /**
     * Gson maps each JSON key to a differently named property, e.g. private_message fills
     * chatWaring; all four are non-null String types.
     */
    data class LinkCopyWriteResponse(
        @SerializedName("chat_msg")
        val content: String,

        @SerializedName("video_match_msg")
        val videoMatchMsg: String,

        @SerializedName("private_message")
        val chatWaring: String,

        @SerializedName("single_rule_msg")
        val singleRule: String
    ) : ProguardKeep
}
