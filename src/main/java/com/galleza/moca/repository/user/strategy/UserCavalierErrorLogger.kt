/*
 * Response callback that records a failed cavalier response for one uid through the strategy's
 * repository, on an IO thread.
 */
package com.galleza.moca.repository.user.strategy

import app.network.base.ApiResponse
import app.usercard.strategy.UserCavalierStrategy
import com.galleza.moca.http.ApiUserCavalierBean
import com.galleza.moca.repository.utils.runOnIO

class UserCavalierErrorLogger(private val strategy: UserCavalierStrategy, private val uid: Int) : Function1<ApiResponse<ApiUserCavalierBean>, Unit> {
    override fun invoke(response: ApiResponse<ApiUserCavalierBean>) {
        runOnIO {
            val message = response.message
            // A null or blank server message is replaced by a fixed fallback text, and a fixed
            // error code is logged with it.
            strategy.getRepository().logError(uid, 66308, if (message.isNullOrBlank()) "网络不稳定，请重试" else message)
        }
    }
}
