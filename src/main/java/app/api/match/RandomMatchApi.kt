package app.api.match

import app.network.core.ApiHost
import app.network.core.ApiResponse
import retrofit2.http.GET

/**
 * Requests go to the host registered under "App_HOST".
 */
@ApiHost(host = "App_HOST")
interface RandomMatchApi {

    /**
     * 随机匹配推荐
     */
    @GET("/api/calling/random_match_recommend")
    suspend fun getRandomMatchRecommend(): ApiResponse<RandomMatchResult>
}
