/*
 * Two Retrofit suspend endpoints under api/room: a GET that sends remain time, remain uid and live
 * id as query parameters and returns an untyped ApiResponse, and a body-less POST that returns a
 * CountDownBean config.
 */
package app.link.call.api

import com.galleza.moca.link.http.CountDownBean
import app.network.base.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RemainEarnApi {

    @GET("api/room/remain_earn_notify")
    suspend fun remainEarnNotify(
            @Query("remain_time") remainTime: Int,
            @Query("remain_uid") remainUid: Int,
            @Query("live_id") liveId: String
    ): ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("api/room/remain_earn_config")
    suspend fun remainEarnConfig(): ApiResponse<CountDownBean>
}
