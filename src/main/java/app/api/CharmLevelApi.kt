/*
 * Declares the Retrofit suspend calls that read a user's level data. Both endpoints send the
 * target user's id as target_id and parse the reply into the same UserLevelBean inside
 * ApiResponse.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.bean.UserLevelBean
import retrofit2.http.GET
import retrofit2.http.Query

interface CharmLevelApi {
    @GET("api/charm/info")
    suspend fun fetchCharmInfo(@Query("target_id") userId: Int): ApiResponse<UserLevelBean>

    @GET("api/local_tycoon/info")
    suspend fun fetchTycoonInfo(@Query("target_id") userId: Int): ApiResponse<UserLevelBean>
}
