/*
 * Response callback that sets the strategy's flag for its key to false and ignores the response
 * content.
 */
package com.galleza.moca.repository.user.strategy

import app.network.base.ApiResponse
import app.usercard.strategy.UserCavalierStrategy
import com.galleza.moca.http.ApiUserCavalierBean

class UserCavalierFlagReset(private val strategy: UserCavalierStrategy, private val key: Int) : Function1<ApiResponse<ApiUserCavalierBean>, Unit> {
    override fun invoke(response: ApiResponse<ApiUserCavalierBean>) {
        strategy.getFlags().put(key, false)
    }
}
