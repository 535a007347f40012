/*
 * Declares Retrofit suspend endpoints for a user block list: querying block status, adding and
 * removing a block with the same ApiUserBlackParam body, and fetching a paged list. The three POST
 * calls send JSON bodies, and every result comes wrapped in ApiResponse.
 */
package app.api

import app.platform.common.login.user.UserManager
import com.galleza.moca.http.ApiUserBlackParam
import com.galleza.moca.http.ApiUserBlackStatParam
import com.galleza.moca.http.UserBlackListWrapperBean
import com.galleza.moca.http.UserBlackWrapperBean
import app.network.base.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface BlacklistApi {

    @POST("api/user/blackstat")
    @Headers("Content-Type: application/json")
    suspend fun getBlackStat(@Body param: ApiUserBlackStatParam) : ApiResponse<UserBlackWrapperBean>

    @POST("api/user/black")
    @Headers("Content-Type: application/json")
    suspend fun addBlack(@Body param : ApiUserBlackParam): ApiResponse<*>

    @POST("api/user/delblack")
    @Headers("Content-Type: application/json")
    suspend fun deleteBlack(@Body param : ApiUserBlackParam) : ApiResponse<*>

    /**
     * uid defaults to UserManager.ins().getUid(), evaluated on each call, so passing only start
     * queries the current user's list; count defaults to 21 per page.
     */
    @GET("api/user/blacklist")
    suspend fun getBlacklist(@Query("start") start: Int,
                             @Query("uid") uid: Int = UserManager.ins().getUid(),
                             @Query("count") count: Int = 21) : ApiResponse<UserBlackListWrapperBean>

}
