/*
 * Declares the Retrofit suspend calls for reading and updating a user's profile, authentication
 * state, guardian list, default adult birth date and portrait or nickname configuration. Reads
 * that return wrapped data use ApiResponse. fetchUserInfo, updateProfile and updateInfo return
 * UserDataBean directly, so the updated profile comes back in the same shape as a fetch.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.bean.UserDataBean
import com.galleza.moca.bean.UserVerifyParam
import com.galleza.moca.http.ApiNickAvatar
import com.galleza.moca.http.ApiUserCavalierBean
import com.galleza.moca.http.ApiUserDefaultAdultBirthBean
import com.galleza.moca.http.ApiUserInfoStatusBean
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.http.UserAvatarNickData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserProfileApi {
    /**
     * Kotlin applies the default before Retrofit builds the URL, so omitting queryType still sends
     * req_type=0. For example, id 7 gives ?id=7&req_type=0.
     */
    @GET("api/user/authentication/status")
    suspend fun apiAuthenticationStatus(
            @Query("id") id: Int,
            @Query("req_type") queryType: Int = 0
    ): ApiResponse<UserAuthenticationStatus>

    @GET("api/user/info/status")
    suspend fun fetchInfoStatus(): ApiResponse<ApiUserInfoStatusBean>

    @GET("api/user/info")
    suspend fun fetchUserInfo(@Query("id") id: Int): UserDataBean

    /**
     * Pages start at 1. Calling with only uid 5 requests ?peer_uid=5&page=1&count=20, so later
     * pages must pass page explicitly.
     */
    @GET("api/user/guardians")
    suspend fun apiUserCavaliers(
            @Query("peer_uid") uid: Int,
            @Query("page") page: Int = 1,
            @Query("count") count: Int = 20
    ): ApiResponse<ApiUserCavalierBean>

    @Headers("Content-Type: application/json")
    @POST("api/user/default_adult_birth")
    suspend fun fetchDefaultAdultBirth(): ApiResponse<ApiUserDefaultAdultBirthBean>

    /**
     * The map is serialized as a flat JSON object. Every value must therefore be a String, and
     * numbers need converting before they are put in.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/update_profile")
    suspend fun updateProfile(@Body paramMap: Map<String, String>): UserDataBean

    @Headers("Content-Type: application/json")
    @POST("api/user/authentication")
    suspend fun submitAuthentication(@Body param: UserVerifyParam): ApiResponse<*>

    @Headers("Content-Type: application/json")
    @POST("api/user/update_info")
    suspend fun updateInfo(@Body param: ApiUserUpdateInfoParam): UserDataBean

    /**
     * Unlike the other POSTs in this interface, there is no explicit JSON header here, so the
     * body's content type comes only from the converter.
     */
    @POST("api/user/portrait_nick_config")
    suspend fun fetchPortraitNickConfig(@Body param: ApiNickAvatar): ApiResponse<UserAvatarNickData>
}
