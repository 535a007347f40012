/*
 * Retrofit service with one suspend GET for the emotion search, sending text and page_num as query
 * parameters.
 */
package chat.emotion

import app.network.base.ApiResponse
import com.galleza.moca.emotion.ApiEmotionSearchBean
import retrofit2.http.GET
import retrofit2.http.Query

interface EmotionSearchApi {

    @GET("api/message/soogif_search")
    suspend fun searchEmotion(
        @Query("text") text: String,
        @Query("page_num") pageNum: Int
    ): ApiResponse<ApiEmotionSearchBean>

}
