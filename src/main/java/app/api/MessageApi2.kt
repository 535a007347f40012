/*
 * Declares the Retrofit suspend endpoints for message sessions: listing, fetching, sending,
 * marking read, sticking, deleting and clearing unread counts, plus call history. Every call here
 * is a POST with a JSON Content-Type header, and each parameter object becomes the request body
 * through the Retrofit instance's converter. Most calls return the shared ApiResponse wrapper. The
 * list, fetch, send and call-history-unread calls return their own bean types directly, so callers
 * must read status from different places depending on the method.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.http.ApiV2MessageCleanMsgsParam
import com.galleza.moca.http.ApiV2MessageFetchBean
import com.galleza.moca.http.ApiV2MessageFetchParam
import com.galleza.moca.http.ApiV2MessageListBean
import com.galleza.moca.http.ApiV2MessageListParam
import com.galleza.moca.http.ApiV2MessageReadParam
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.http.ApiV2MessageStickParam
import com.galleza.moca.http.ApiV2VideoHistory
import com.galleza.moca.http.ApiV2VideoHistoryUnread
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MessageApi2 {
    /**
     * Returns ApiV2MessageListBean directly instead of ApiResponse, so its status fields come from
     * that bean's own shape.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/list")
    suspend fun fetchMessageList(
        @Body param: ApiV2MessageListParam
    ): ApiV2MessageListBean

    /**
     * Takes no parameters, so this POST sends no serialized body even though the JSON header is
     * declared.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/unread/clean_all_list")
    suspend fun cleanAllUnreadMessages(

    ): ApiResponse<*>


    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/stick")
    suspend fun stickSession(@Body param: ApiV2MessageStickParam): ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("api/v2/message/del")
    suspend fun deleteMessages(@Body param: MessageDelParam): ApiResponse<*>


    /**
     * Because of the leading slash, Retrofit resolves this path from the host root, not relative
     * to the base URL's path. The same applies to the other call-history endpoints. The
     * ApiV2VideoHistory body type is shared with the unread and mark calls below.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/message/call_history")
    suspend fun fetchCallHistory(@Body body:ApiV2VideoHistory): ApiResponse<List<MessageBean>>


    /**
     * Uses the same ConversationParam body as cleanUnread, so a change to that type affects both
     * deleting sessions and clearing their unread counts.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/del")
    suspend fun deleteSessions(@Body param: ConversationParam): ApiResponse<*>


    @Headers("Content-Type: application/json")
    @POST("api/v2/message/read")
    suspend fun markMessagesRead(@Body param: ApiV2MessageReadParam): ApiResponse<*>

    /**
     * Returns ApiV2VideoHistoryUnread directly, not wrapped in ApiResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/message/call_history_unread")
    suspend fun fetchCallHistoryUnread(@Body body:ApiV2VideoHistory): ApiV2VideoHistoryUnread

    @Headers("Content-Type: application/json")
    @POST("api/v2/message/unread/clean")
    suspend fun cleanUnread(@Body param: ConversationParam): ApiResponse<*>


    @Headers("Content-Type: application/json")
    @POST("api/v2/message/clean_msgs")
    suspend fun cleanMessages(@Body param: ApiV2MessageCleanMsgsParam):ApiResponse<*>

    /**
     * Like cleanAllUnreadMessages, this call has no parameters and no request body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/del_all_list")
    suspend fun deleteAllSessions():ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("/api/v2/message/call_history_mark")
    suspend fun markCallHistory(@Body body:ApiV2VideoHistory): ApiResponse<*>

    /**
     * Both fetchMessage and sendMessage return their beans unwrapped, so callers cannot rely on
     * ApiResponse here.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/fetch")
    suspend fun fetchMessage(@Body param: ApiV2MessageFetchParam): ApiV2MessageFetchBean

    @Headers("Content-Type: application/json")
    @POST("api/v2/message/send")
    suspend fun sendMessage(@Body param: ApiV2MessageSendParam): ApiV2MessageSendBean
}
