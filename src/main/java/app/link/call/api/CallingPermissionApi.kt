/*
 * Retrofit endpoint that posts a VideoPermissionBean as a JSON body to api/calling/permission and
 * returns an ApiResponse with an unspecified payload type.
 */
package app.link.call.api

import com.galleza.moca.link.http.VideoPermissionBean
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CallingPermissionApi {
    @Headers("Content-Type: application/json")
    @POST("api/calling/permission")
    suspend fun checkPermission(@Body bean: VideoPermissionBean): ApiResponse<*>
}
