/*
 * Retrofit service with one suspend GET for recently logged-in users, sending lastTime as
 * last_time, which defaults to 0.
 */
package app.intimacy

import app.network.base.ApiResponse
import com.galleza.moca.online.ApiRecentlyLoginUsersResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RecentlyLoginUsersApi {
    /**
     * last_time:  最后一个用户的登录时间
     */
    @GET("api/v2/message/recently_login_users")
    suspend fun apiRecentlyLoginUsers(@Query("last_time") lastTime: Int = 0): ApiResponse<ApiRecentlyLoginUsersResponse>
}
