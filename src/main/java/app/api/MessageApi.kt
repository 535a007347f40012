/*
 * Declares Retrofit suspend calls for messaging: a JSON batch send, a JSON greet-count check, and
 * a GET for the greet list, each returning its bean wrapped in ApiResponse.
 */
package app.api

import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface MessageApi {

    @POST("api/v2/message/batch_send")
    @Headers("Content-Type: application/json")
    suspend fun batchSend(@Body param: MessageBatchSendParam) : ApiResponse<MessageBatchSendBean>


    @POST("api/v2/message/greet_count")
    @Headers("Content-Type: application/json")
    suspend fun getGreetCount(@Body param: CheckGreetCountParam) : ApiResponse<GreetCountBean>

    @GET("api/user/greet_list")
    suspend fun getGreetList() : ApiResponse<FateListBean>
}
