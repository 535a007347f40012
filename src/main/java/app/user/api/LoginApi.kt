/*
 * Retrofit service for account sign-in and user lookup; every call is a suspend function that
 * returns the decoded body directly. POST calls send their parameter object as the JSON body, and
 * GET calls pass plain query values. Requesting a phone code, phone login, phone bind, visitor
 * login and third-party login make up the sign-in calls, while the other calls look up a user or
 * an invite.
 */
package app.user.api

import app.network.base.Host
import com.galleza.moca.repo.PhoneLoginParam
import com.galleza.moca.repo.ThirdLoginParam
import com.galleza.moca.repo.VerifyCodeParam
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.tenon.login.account.entity.InviteModel
import com.quavatro.tenon.login.account.entity.PhoneVoiceCodeModel
import com.quavatro.tenon.login.account.entity.UserResultModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(host = "App_HOST")
interface LoginApi {

    @POST("/user/account/phone_code")
    @Headers("Content-Type: application/json")
    suspend fun requestPhoneCode(@Body param: VerifyCodeParam): PhoneVoiceCodeModel

    @POST("/user/account/phone_login")
    @Headers("Content-Type: application/json")
    suspend fun phoneLogin(@Body param: PhoneLoginParam): LoginResultModel

    /**
     * Takes the same PhoneLoginParam as phoneLogin but returns only a BaseModel.
     */
    @POST("/user/account/phone_bind")
    @Headers("Content-Type: application/json")
    suspend fun bindPhone(@Body param: PhoneLoginParam): BaseModel

    @GET("/api/user/info")
    suspend fun getUser(@Query("id") uid: Int, @Query("with_album") album: Boolean = false): UserResultModel

    @GET("/api/linkme/get_invitor")
    suspend fun getInvitor(@Query("tid") tid: Int): InviteModel

    /** The answer to a call invite from [tid]: 1 accepts, 0 refuses. */
    @GET("/api/linkme/response_invited")
    suspend fun responseInvited(@Query("tid") tid: Int, @Query("status") status: Int): BaseModel

    @POST("/api/user/account/visitor/login")
    @Headers("Content-Type: application/json")
    suspend fun visitorLogin(@Body param: VisitorLoginParam): LoginResultModel

    @POST("/api/user/account/third_login")
    @Headers("Content-Type: application/json")
    suspend fun thirdLogin(@Body param: ThirdLoginParam): LoginResultModel

}
