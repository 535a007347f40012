/*
 * Declares four get/set pairs of display settings: effect, level, guardians and gift. Each setting
 * is read by a GET returning ApiUserStatusBean in ApiResponse and written by a JSON POST taking
 * ApiSetUserStatusParam. Because every pair shares these two types, a change to either bean
 * affects all four settings.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.http.ApiSetUserStatusParam
import com.galleza.moca.http.ApiUserStatusBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserStatusApi {
    /**
     * The GETs also declare a JSON Content-Type, but they carry no body, so the header only labels
     * the request.
     */
    @GET("api/user/effect/status")
    @Headers("Content-Type: application/json")
    suspend fun fetchEffectStatus(): ApiResponse<ApiUserStatusBean>

    @GET("api/user/level/status")
    @Headers("Content-Type: application/json")
    suspend fun fetchLevelStatus(): ApiResponse<ApiUserStatusBean>

    /**
     * The three other setters post this same ApiSetUserStatusParam type, and only the path decides
     * which setting changes.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/effect/setting")
    suspend fun updateEffectSetting(@Body param: ApiSetUserStatusParam): ApiResponse<*>

    /**
     * Guardians status is read here, separate from the guardian list that UserProfileApi pages
     * through.
     */
    @GET("api/user/guardians/status")
    @Headers("Content-Type: application/json")
    suspend fun fetchGuardiansStatus(): ApiResponse<ApiUserStatusBean>

    @Headers("Content-Type: application/json")
    @POST("api/user/level/setting")
    suspend fun updateLevelSetting(@Body param: ApiSetUserStatusParam): ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("api/user/guardians/setting")
    suspend fun updateGuardiansSetting(@Body param: ApiSetUserStatusParam): ApiResponse<*>

    @GET("api/user/gift/status")
    @Headers("Content-Type: application/json")
    suspend fun fetchGiftStatus(): ApiResponse<ApiUserStatusBean>

    @Headers("Content-Type: application/json")
    @POST("api/user/gift/setting")
    suspend fun updateGiftSetting(@Body param: ApiSetUserStatusParam): ApiResponse<*>
}
