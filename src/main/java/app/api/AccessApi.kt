/*
 * Declares Retrofit suspend endpoints for access records: uploading one, marking records read, and
 * fetching a count and a paged list. Each call returns an ApiResponse wrapper, and the two write
 * calls leave its payload untyped.
 */
package app.api

import com.galleza.moca.http.AccessListBean
import com.galleza.moca.http.AccessTimeBean
import app.network.base.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AccessApi {

    @GET("api/user/access/upload")
    suspend fun uploadAccess(@Query("uid") uid: Int, @Query("peer_id") watchUid: Int): ApiResponse<*>

    @GET("api/user/access/update_read")
    suspend fun updateRead(@Query("peer_id") watchUid: Int): ApiResponse<*>

    @GET("api/user/access/times")
    suspend fun getAccessTimes(@Query("uid") uid: Int): ApiResponse<AccessTimeBean>

    /**
     * start defaults to 0 and count to 10, so a call with only uid asks for the first ten entries.
     */
    @GET("api/user/access/list")
    suspend fun getAccessList(@Query("uid") uid: Int, @Query("start") start: Int = 0, @Query("count") count: Int = 10): ApiResponse<AccessListBean>

}
