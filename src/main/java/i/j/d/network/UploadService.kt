package i.j.d.network

import okhttp3.RequestBody
import q.z.Body
import q.z.POST
import q.z.Path
import q.z.Query

interface UploadService {
    /**
     * The whole relative path is supplied by the caller, so one method serves any upload endpoint.
     */
    @POST("{url}")
    suspend fun upload(
        @Path("url")
        url: String,
        @Body
        requestBody: RequestBody,
        @Query("product")
        product: String = "",
        @Query("sufix")
        sufix: String = "")
    : UploadResult

}
