/*
 * Declares a Retrofit endpoint that posts a ReportBehaviorParam as a JSON body from a coroutine
 * and returns the server's ApiResponse with an untyped payload.
 */
package app.home

import com.galleza.moca.ReportBehaviorParam
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BehaviorUploadApi {

    @Headers("Content-Type: application/json")
    @POST("api/user/behavior_upload")
    suspend fun uploadBehavior(
        @Body param: ReportBehaviorParam
    ): ApiResponse<*>
}
