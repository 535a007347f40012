/*
 * Declares one JSON POST that sends an ApiUserOnlineBatchParam and parses the reply straight into
 * ApiUserOnlineBatchBean, without the ApiResponse wrapper.
 */
package app.api

import com.galleza.moca.http.ApiUserOnlineBatchBean
import com.galleza.moca.http.ApiUserOnlineBatchParam
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OnlineBatchApi {
    @Headers("Content-Type: application/json")
    @POST("api/intimacy/batch_online")
    suspend fun fetchOnlineBatch(@Body param: ApiUserOnlineBatchParam): ApiUserOnlineBatchBean
}
