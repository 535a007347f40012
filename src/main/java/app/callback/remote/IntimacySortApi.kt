/*
 * Declares a Retrofit suspend GET that returns the friend sort data wrapped in an ApiResponse.
 */
package app.callback.remote

import app.network.base.ApiResponse
import com.galleza.moca.message.intimacy.IntimacySortModel
import retrofit2.http.GET

interface IntimacySortApi {

    @GET("api/common/get_friend_sort")
    suspend fun getFriendSort(): ApiResponse<IntimacySortModel>
}
