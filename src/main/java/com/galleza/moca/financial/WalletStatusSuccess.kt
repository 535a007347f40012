/*
 * Success handler that passes the response data to the callback as WalletStatusBean; the cast
 * throws if data is null.
 */
package com.galleza.moca.financial

import app.network.base.ApiResponse
import com.galleza.moca.bean.WalletStatusBean

internal class WalletStatusSuccess(
    private val call: (WalletStatusBean) -> Unit
) : (ApiResponse<WalletStatusBean>) -> Unit {
    override fun invoke(it: ApiResponse<WalletStatusBean>) {
        call.invoke(it.data as WalletStatusBean)
    }
}
