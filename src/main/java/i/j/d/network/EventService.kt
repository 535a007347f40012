/*
 * Retrofit suspend endpoints. reportEvent POSTs a ReportEventParam as a JSON body, and fetchSwitch
 * GETs the public switch config wrapped in ApiResponse<AppConfigBean>.
 */
package i.j.d.network

import app.network.base.ApiResponse
import com.galleza.moca.AppConfigBean
import com.galleza.moca.networkretrofit.ReportEventParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventService {

    @Headers("Content-Type: application/json")
    @POST("api/event/report")
    suspend fun reportEvent(@Body event: ReportEventParam): ApiResponse<*>

    @GET("api/public/switch")
    suspend fun fetchSwitch(): ApiResponse<AppConfigBean>
}
