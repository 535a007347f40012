/*
 * Retrofit GET declaration for home-page filter configs, callable only from a coroutine.
 */
package app.home.filter

import app.network.base.ApiResponse
import com.galleza.moca.filter.RecFilterConfigModel
import retrofit2.http.GET

interface RecFilterApi {

    @GET("api/homepage/get_config")
    suspend fun fetchFilterConfig(): ApiResponse<List<RecFilterConfigModel>>
}
