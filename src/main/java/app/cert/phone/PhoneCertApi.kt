/*
 * Declares Retrofit endpoints for phone certification: one POST to api/cert/phone_code, one GET to
 * api/cert/phone_is_bind with the risk id sent as the riskid query parameter, and one POST to
 * api/cert/phone_notice. Each is a suspend call whose result comes back wrapped in ApiResponse.
 */
package app.cert.phone

import app.network.base.ApiResponse
import com.galleza.moca.riskcontrol.http.ApiCertApiPhoneCodeParams
import com.galleza.moca.riskcontrol.http.ApiCertApiPhoneNoticeParams
import com.galleza.moca.riskcontrol.http.CertApiPhoneBindBean
import com.galleza.moca.riskcontrol.http.CertApiPhoneCodeBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/*
 * @Description: 手机号相关接口
 */
interface PhoneCertApi {
    /**
     * The params object goes in the request body. The typed bean comes back inside ApiResponse,
     * while sendPhoneNotice leaves its payload type as a star projection.
     */
    @POST("api/cert/phone_code")
    suspend fun sendPhoneCode(@Body params: ApiCertApiPhoneCodeParams): ApiResponse<CertApiPhoneCodeBean>

    /**
     * 检测手机号是否被绑定
     */
    @GET("api/cert/phone_is_bind")
    suspend fun queryPhoneBind(@Query("riskid") riskId: String): ApiResponse<CertApiPhoneBindBean>

    /**
     * 上报手机号通知
     */
    @POST("api/cert/phone_notice")
    suspend fun sendPhoneNotice(@Body params: ApiCertApiPhoneNoticeParams): ApiResponse<*>
}
