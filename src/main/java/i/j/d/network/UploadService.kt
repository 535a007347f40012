package i.j.d.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UploadService {
    /**
     * The whole relative path is supplied by the caller, so one method serves any upload endpoint;
     * it goes as given, its slashes kept (encoded), not escaped as one path segment.
     */
    @POST("{url}")
    suspend fun upload(
        @Path("url", encoded = true)
        url: String,
        @Body
        requestBody: RequestBody,
        @Query("product")
        product: String = "",
        @Query("sufix")
        sufix: String = "")
    : UploadBean

}
