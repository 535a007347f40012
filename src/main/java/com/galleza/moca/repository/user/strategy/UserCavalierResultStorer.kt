/*
 * Response callback that turns the rank list of a cavalier response into entities stamped with the
 * requesting uid and the response total, then stores them through the strategy's repository on an
 * IO thread.
 */
package com.galleza.moca.repository.user.strategy

import app.api.toEntity
import app.usercard.strategy.UserCavalierStrategy
import app.network.base.ApiResponse
import com.galleza.moca.http.ApiUserCavalierBean
import com.galleza.moca.repository.utils.runOnIO

class UserCavalierResultStorer(private val strategy: UserCavalierStrategy, private val uid: Int) : Function1<ApiResponse<ApiUserCavalierBean>, Unit> {
    override fun invoke(response: ApiResponse<ApiUserCavalierBean>) {
        // A response with null data changes nothing that is stored.
        if (response.data != null) {
            runOnIO {
                // A missing total becomes 0 and is copied onto every entity of this response.
                val total = response.data?.total ?: 0
                val entities = response.data?.rank
                        ?.map { bean ->
                            bean.toEntity().apply {
                                this.uid = this@UserCavalierResultStorer.uid
                                this.total = total
                            }
                        } ?: emptyList()
                // An empty or missing rank list removes the uid's stored entry instead of merging.
                if (entities.isEmpty()) {
                    strategy.getRepository().removeEntity(uid)
                } else {
                    // Keep only the first entry for each target
                    strategy.getRepository().mergeCavalierIds(uid, entities.distinctBy { entity -> entity.targetId }.toMutableList())
                }
            }
        }
    }
}
