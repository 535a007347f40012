/*
 * Retrofit service with two suspend GET calls: one sends a peer id as peer_id, the other returns a
 * list of IntimacyOnlineModel entries.
 */
package app.intimacy

import app.network.base.ApiResponse
import com.galleza.moca.online.IntimacyOnlineModel
import retrofit2.http.GET
import retrofit2.http.Query

interface IntimacyApi {
    /**
     * The response type is a wildcard, so callers get no typed data.
     */
    @GET("api/common/intimate_read")
    suspend fun readIntimacy(@Query("peer_id") uid: Int): ApiResponse<*>

    /**
     * 甜蜜模式(亲密关系)开放用户列表
     */
    @GET("api/common/intimate_online_list")
    suspend fun listIntimacyOnline(): ApiResponse<List<IntimacyOnlineModel>>
}
