/*
 * Error handler that ignores the response and gives the callback a WalletStatusBean with both
 * flags false.
 */
package com.galleza.moca.financial

import app.network.base.ApiResponse
import com.galleza.moca.bean.WalletStatusBean

internal class WalletStatusFailure(
    private val call: (WalletStatusBean) -> Unit
) : (ApiResponse<WalletStatusBean>) -> Unit {
    override fun invoke(it: ApiResponse<WalletStatusBean>) {
        call.invoke(WalletStatusBean(false, false))
    }
}
