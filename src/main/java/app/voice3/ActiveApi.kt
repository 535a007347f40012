package app.voice3

import app.network.base.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ActiveApi {
    /**
     * Set user active
     * @param type active type
     * @param uid last user id
     */
    @GET("api/user/set_active")
    suspend fun setActive(
        @Query("type") type: Int,
        @Query("last_uid") uid: Int
    ): ApiResponse<Nothing>

}
