package app.voice3

import app.network.base.ApiResponse
import com.galleza.moca.SelteNoComponent
import com.galleza.moca.model.ApiUserRecommendBean
import com.quavatro.ingkee.mechanism.config.InkeConfig
import retrofit2.http.GET
import retrofit2.http.Query

interface UserRecommendApi {
    /**
     * Recommend users by gender
     * @param gender gender of recommended user
     * @param adhoc 1 in debug packages, otherwise 0
     * @param session session id
     * @param page page number
     * @return recommended users
     */
    @GET("api/user/recommend_v3")
    suspend fun getRecommendUsers(
        @Query("gender") gender: Int,
        @Query("adhoc") adhoc: Int = if (InkeConfig.isDebugPkg) 1 else 0,
        @Query("session_id") session: String = SelteNoComponent.buildSessionId(),
        @Query("page") page: Int = 1,
        @Query("age") age: String = "",
        @Query("distance") distance: String = ""
    ): ApiResponse<ApiUserRecommendBean>

}
