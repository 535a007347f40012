/*
 * Declares Retrofit suspend calls that get, add and delete a user's videos, all posting JSON
 * bodies. getVideo returns VideoParams directly, while add and delete return ApiResponse with an
 * untyped payload.
 */
package app.api

import com.galleza.moca.http.DelParams
import com.galleza.moca.http.QueryParams
import com.galleza.moca.http.VideoAddParams
import com.galleza.moca.http.VideoParams
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VideoApi {

    @POST("api/user/get_video")
    @Headers("Content-Type: application/json")
    suspend fun getVideo(@Body params: QueryParams): VideoParams

    @POST("api/user/add_video")
    @Headers("Content-Type: application/json")
    suspend fun addVideo(@Body param: VideoAddParams): ApiResponse<*>

    @POST("api/user/del_video")
    @Headers("Content-Type: application/json")
    suspend fun deleteVideo(@Body params: DelParams): ApiResponse<*>
}
