package app.match.remote

import app.network.base.ApiResponse
import com.galleza.moca.match.remote.MatchingRoom
import com.galleza.moca.match.remote.MatchingUsersBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit suspend endpoints; all use GET, including the ones that start or end a match.
 */
interface MatchingApi {
    /**
     * Start random matching
     * @return [MatchingRoom]
     */
    @GET("api/calling/random_match")
    suspend fun startRandomMatch(): ApiResponse<MatchingRoom>

    /**
     * Cancel random matching
     */
    @GET("api/calling/random_match_end")
    suspend fun endRandomMatch(): ApiResponse<Nothing>

    /**
     * Get matching info with peer uid and live id
     */
    @GET("api/calling/random_get_match_info")
    suspend fun getRandomMatchInfo(
        @Query("peer_uid") peerId: Int,
        @Query("live_id") liveId: String
    ): ApiResponse<Nothing>

    /**
     * Get matching users
     * @return [MatchingUsersBean]
     */
    @GET("api/calling/random_match_users")
    suspend fun getRandomMatchUsers(): ApiResponse<MatchingUsersBean>
}
