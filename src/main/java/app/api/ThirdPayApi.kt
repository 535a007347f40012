/*
 * Declares a single GET for the third-pay entry that returns OtherChargeRsp directly rather than
 * inside ApiResponse.
 */
package app.api

import app.network.base.Host
import com.galleza.moca.bean.OtherChargeRsp
import retrofit2.http.GET

@Host(host = "App_HOST")
interface ThirdPayApi {
    @GET("/api/user/third_pay_entry")
    suspend fun fetchThirdPayEntry(): OtherChargeRsp
}
