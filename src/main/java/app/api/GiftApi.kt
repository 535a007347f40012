/*
 * Declares Retrofit suspend calls for gift resources and gift sending. The message calls post JSON
 * bodies, while the resource reads pass scale and bz_type as query parameters. Return types
 * differ: sendGiftCmsg is wrapped in ApiResponse with an untyped payload, whereas the icon, send
 * and resource calls return their beans directly.
 */
package app.api

import com.galleza.moca.http.ApiMessageSendGiftCMSGParam
import com.galleza.moca.http.ApiMessageSendGiftParam
import com.galleza.moca.http.ApiResourceGiftBadgeBean
import com.galleza.moca.http.ApiResourceGiftBean
import com.galleza.moca.http.ApiResourceUserGiftsBean
import com.galleza.moca.http.GiftBadgeResources
import com.galleza.moca.http.GiftSendBean
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {
    /**
     * The body defaults to a new ApiResourceGiftBadgeBean, so callers can omit it; unlike the
     * message calls, this one declares no JSON Content-Type header.
     */
    @POST("api/resource/gift_icon")
    suspend fun getGiftIcon(@Body param: ApiResourceGiftBadgeBean = ApiResourceGiftBadgeBean()): GiftBadgeResources

    @Headers("Content-Type: application/json")
    @POST("api/message/send_gift_cmsg")
    suspend fun sendGiftCmsg(@Body param: ApiMessageSendGiftCMSGParam): ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("api/message/send_gift_cmsg_one")
    suspend fun sendGiftCmsgOne(@Body param: ApiMessageSendGiftCMSGParam): GiftSendBean

    @Headers("Content-Type: application/json")
    @POST("api/message/send_gift")
    suspend fun sendGift(@Body param: ApiMessageSendGiftParam): GiftSendBean

    /**
     * scale defaults to 3 and bz_type to 1; getGift below uses the same scale default.
     */
    @GET("api/resource/user_gifts")
    suspend fun getUserGifts(
        @Query("scale") scale: Int = 3,
        @Query("bz_type") bzType: Int = 1
    ): ApiResourceUserGiftsBean

    @GET("api/resource/gift")
    suspend fun getGift(@Query("scale") scale: Int = 3) : ApiResourceGiftBean
}
