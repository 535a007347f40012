/*
 * Declares a suspend GET call to the free-trial endpoint, with FreeTrialBean wrapped in
 * ApiResponse as its result.
 */
package app.api.trial

import app.network.base.Host
import app.network.base.ApiResponse
import com.galleza.moca.user.free.FreeTrialBean
import retrofit2.http.GET

@Host(host = "App_HOST")

interface FreeTrialApi {
    @GET("/api/user/get_free_trial")
    suspend fun getFreeTrial(): ApiResponse<FreeTrialBean>
}
