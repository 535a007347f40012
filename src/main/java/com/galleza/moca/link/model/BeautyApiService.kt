/*
 * Retrofit interface for call beauty and filter settings. Two GET methods fetch the system options
 * and the user's own configuration, and two POST methods send JSON bodies that store beauty or
 * filter values. Every method suspends, so callers must invoke them from a coroutine.
 */
package com.galleza.moca.link.model

import app.network.base.ApiResponse
import com.galleza.moca.link.bean.BeautyFaceBean
import com.galleza.moca.link.bean.BeautySettingListBean
import com.galleza.moca.link.bean.UserBeautyConfigBean
import com.quavatro.ingkee.base.utils.ProguardKeep
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface BeautyApiService {
    @GET("/api/calling/sys_beauty_config")
    suspend fun fetchSysBeautyConfig(): ApiResponse<BeautySettingListBean>

    @Headers("Content-Type: application/json")
    @POST("api/calling/set_beauty_config")
    suspend fun setBeautyConfig(@Body param: BeautyFaceBean): ApiResponse<*>

    @GET("/api/calling/get_beauty_config")
    suspend fun fetchBeautyConfig(): ApiResponse<UserBeautyConfigBean>

    @Headers("Content-Type: application/json")
    @POST("/api/calling/set_filter_config")
    suspend fun setFilterConfig(@Body param: SetFilterConfigParam): ApiResponse<*>

    /**
     * Body for setFilterConfig, pairing a filter id with its float value.
     */
    data class SetFilterConfigParam(val id: Int, val value: Float) : ProguardKeep
}
