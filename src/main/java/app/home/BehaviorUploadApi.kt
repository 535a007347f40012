package app.home

import com.galleza.moca.ReportBehaviorParam
import i.n.b.ApiResponse
import q.z.Body
import q.z.Headers
import q.z.POST

interface BehaviorUploadApi {

    /**
     * The param is serialized as the JSON request body; the response payload type is left
     * unchecked.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/behavior_upload")
    suspend fun uploadBehavior(
        @Body param: ReportBehaviorParam
    ): ApiResponse<*>
}
