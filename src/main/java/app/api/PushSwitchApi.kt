/*
 * Declares the Retrofit suspend calls for push-switch settings. A GET reads the current
 * NotifyOnlineSettingResultBean, and a JSON POST writes a NotifyOnlineSettingBean back.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.http.NotifyOnlineSettingBean
import com.galleza.moca.http.NotifyOnlineSettingResultBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface PushSwitchApi {
    @GET("api/user/get_push_switch")
    suspend fun fetchPushSwitch(): ApiResponse<NotifyOnlineSettingResultBean>

    /**
     * The write call uses a different bean type from the read call, so values read above must be
     * mapped before they are sent.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/update_push_switch")
    suspend fun updatePushSwitch(@Body param: NotifyOnlineSettingBean): ApiResponse<*>
}
