package app.home.filter

import app.network.ApiResponse
import com.galleza.moca.filter.RecFilterConfigModel
import q.z.f_2

interface RecFilterApi {

    /**
     * Returns one config model per filter group, wrapped in the API response.
     */
    @f_2("api/homepage/get_config")
    suspend fun fetchFilterConfig(): ApiResponse<List<RecFilterConfigModel>>
}
