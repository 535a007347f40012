/*
 * Declares two Retrofit suspend GETs on the Pay_HOST-tagged host that read the loosecoin balance
 * and status, each wrapped in ApiResponse.
 */
package app.api

import com.galleza.moca.bean.WalletDataBean
import com.galleza.moca.bean.WalletStatusBean
import app.network.base.ApiResponse
import app.network.base.Host
import retrofit2.http.GET

/**
 * 钱包通用接口
 */
@Host(host = "Pay_HOST")
interface WalletApi {

    @GET("api/loosecoin/balance")
    suspend fun getBalance(): ApiResponse<WalletDataBean>

    @GET("api/loosecoin/query_status")
    suspend fun queryStatus(): ApiResponse<WalletStatusBean>
}
