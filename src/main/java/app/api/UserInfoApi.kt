/*
 * Declares Retrofit suspend GETs for user info settings, offline state and the portrait-update
 * precheck. The settings call returns a StringDataBean directly.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.networkretrofit.StringDataBean
import retrofit2.http.GET
import retrofit2.http.Query

interface UserInfoApi {
    @GET("api/user/info/setting")
    suspend fun fetchInfoSetting():StringDataBean

    /**
     * The offline flag is sent as an Int query value, for example ?offline=1, not as a Boolean.
     */
    @GET("api/user/set_offline")
    suspend fun setOffline(@Query("offline") offline: Int): ApiResponse<*>

    @GET("api/user/update_portrait_precheck")
    suspend fun checkPortraitUpdate(): ApiResponse<*>
}
