/*
 * Declares the suspend call that fetches random match recommendations, answered as an ApiResponse
 * wrapping RandomMatchResult.
 */
package app.api.match

import app.network.base.Host
import app.network.base.ApiResponse
import retrofit2.http.GET

@Host(host = "App_HOST")
interface RandomMatchApi {

    /**
     * 随机匹配推荐
     */
    @GET("/api/calling/random_match_recommend")
    suspend fun getRandomMatchRecommend(): ApiResponse<RandomMatchResult>
}
