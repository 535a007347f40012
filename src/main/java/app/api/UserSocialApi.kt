/*
 * Declares the Retrofit suspend calls for social features: real-auth invitations, customer
 * questions, intimacy data, chat history checks, quick replies and call financial info. Most
 * return ApiResponse. fetchIntimacyBatch returns its bean directly. Several POSTs omit the JSON
 * header, so their content type depends on the converter.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.http.AnswerBean
import com.galleza.moca.http.ApiChattedBefore
import com.galleza.moca.http.ApiCommonInvitePeerRealAuthBean
import com.galleza.moca.http.ApiLinkFinancialBean
import com.galleza.moca.http.ApiUserIntimacyBatchBean
import com.galleza.moca.http.ApiUserIntimacyBatchParam
import com.galleza.moca.http.ApiUserIntimacyListBean
import com.galleza.moca.http.GetQuickMessagesParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserSocialApi {
    @GET("api/common/invite_peer_realauth")
    suspend fun invitePeerRealAuth(@Query("peer_uid") otherId: Int): ApiResponse<ApiCommonInvitePeerRealAuthBean>

    /**
     * A POST with no body. The response payload is untyped, so callers must inspect data
     * themselves.
     */
    @POST("api/customer/question_title")
    suspend fun fetchQuestionTitle(): ApiResponse<*>

    /**
     * No explicit JSON header, unlike fetchIntimacyBatch. The AnswerBean is still encoded by the
     * converter.
     */
    @POST("api/customer/question_content")
    suspend fun submitQuestion(@Body bean: AnswerBean): ApiResponse<*>

    /**
     * Returns ApiUserIntimacyBatchBean directly, not wrapped in ApiResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/intimacy_batch")
    suspend fun fetchIntimacyBatch(@Body param: ApiUserIntimacyBatchParam): ApiUserIntimacyBatchBean

    /**
     * page defaults to 1, so a call without arguments requests ?page=1.
     */
    @GET("api/user/intimacy_list")
    suspend fun apiUserIntimacyList(@Query("page") page: Int = 1): ApiResponse<ApiUserIntimacyListBean>

    /**
     * Sends both the caller's uid and the peer's id. The reply says whether the two have chatted
     * before.
     */
    @GET("api/user/chatted_before")
    suspend fun fetchChattedBefore(
        @Query("uid") uid: Int,
        @Query("peer_uid") otherId: Int
    ): ApiResponse<ApiChattedBefore>

    /**
     * Replies are a mutable list of plain strings, and a GetQuickMessagesParam body selects which
     * ones are returned.
     */
    @POST("api/message/quick_reply_config")
    suspend fun fetchQuickReplies(@Body bean: GetQuickMessagesParam): ApiResponse<MutableList<String>>

    @GET("api/calling/fi_info")
    suspend fun fetchFinancialInfo(@Query("peer_uid") otherId: Int): ApiResponse<ApiLinkFinancialBean>
}
