/*
 * One Retrofit suspend GET to api/calling/single_start that returns a SingleStartCallingModel
 * inside ApiResponse.
 */
package app.link.call.api

import com.galleza.moca.link.http.SingleStartCallingModel
import app.network.base.ApiResponse
import retrofit2.http.GET

interface SingleStartApi {

    @GET("api/calling/single_start")
    suspend fun singleStart(): ApiResponse<SingleStartCallingModel>
}
