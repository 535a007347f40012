/*
 * Declares one Retrofit suspend GET that fetches the main-page popup banner data wrapped in an
 * ApiResponse.
 */
package app.api

import com.galleza.moca.http.ApiActivityMainPagePopupBannerBean
import app.network.base.ApiResponse
import retrofit2.http.GET

interface ActivityPopupApi {

    @GET("api/activity/mainpage_popup_banner")
    suspend fun getMainPagePopupBanner(): ApiResponse<ApiActivityMainPagePopupBannerBean>
}
