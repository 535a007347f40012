/*
 * Declares one JSON POST that submits an ApiCommonReportParam as the body. Its reply payload type
 * is left untyped.
 */
package app.api

import app.network.base.ApiResponse
import com.galleza.moca.http.ApiCommonReportParam
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReportApi {
    @Headers("Content-Type: application/json")
    @POST("api/common/report")
    suspend fun submitReport(@Body param: ApiCommonReportParam): ApiResponse<*>
}
