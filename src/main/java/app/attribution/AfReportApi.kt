/*
 * Declares a Retrofit endpoint that posts a caller-built JSON request body to api/user/af_report
 * and suspends until the parsed BaseModel returns.
 */
package app.attribution

import com.quavatro.ingkee.common.plugin.model.BaseModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 该接口用于上报 attribution 参数
 */
interface AfReportApi {
    @Headers("Content-Type: application/json")
    @POST("api/user/af_report")
    suspend fun reportAttribution(@Body data: RequestBody): BaseModel
}
