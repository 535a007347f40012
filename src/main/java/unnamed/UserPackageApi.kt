/*
 * Retrofit endpoint that fetches the current award info as a wrapped response.
 */
package unnamed

import app.network.base.ApiResponse
import retrofit2.http.GET

interface UserPackageApi {
    @GET("api/v1/awards/get/info")
    suspend fun fetchInfo(): ApiResponse<ApiNewUserPackageBean>
}
