/*
 * Declares the Retrofit suspend calls for friend remarks. The edit call posts a UserEditRemarkBean
 * as JSON and ignores the payload type, and the query call returns a list of RemarkBean for one
 * uid.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.http.RemarkBean
import com.galleza.moca.http.UserEditRemarkBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FriendRemarkApi {
    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path segment of the base URL, unlike the query call below.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/edit_friend_remark")
    suspend fun editFriendRemark(@Body bean: UserEditRemarkBean): ApiResponse<*>

    @GET("api/user/query_friend_remark")
    suspend fun queryFriendRemark(@Query("uid") uid: Int): ApiResponse<MutableList<RemarkBean>>
}
