/*
 * Declares one Retrofit suspend call that posts a BannerPostBean as a JSON body and returns the
 * BannerModel directly, without an ApiResponse wrapper.
 */
package app.api

import com.galleza.moca.http.BannerModel
import com.galleza.moca.http.BannerPostBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BannerApi {

    @POST("api/activity/banner_list")
    @Headers("Content-Type: application/json")
    suspend fun getBannerList(@Body param: BannerPostBean) : BannerModel
}
