/*
 * Turns the financial reply into a receive prompt, using the cost of the first item with type 0
 * along with the target user's nick and id and the call id.
 */
package com.galleza.moca.link

import app.network.base.ApiResponse
import com.galleza.moca.http.ApiLinkFinancialBean
import com.galleza.moca.link.model.CallingCheckWaitStatusBean

class CheckCallStatusFinancialLambda(private val bean: CallingCheckWaitStatusBean) : (ApiResponse<ApiLinkFinancialBean>) -> Unit {
    override fun invoke(it: ApiResponse<ApiLinkFinancialBean>) {
        val cost = it.data?.items?.filter { item ->
            item.type == 0
        }?.map { item ->
            item.cost
        }?.firstOrNull()
        // With no data, no items or no type-0 item, cost is null and 2000 is passed instead.
        LinkAlertManager.startReceive(
            bean.targetUser.nick, bean.targetUser.id, cost
                ?: 2000, bean.callId

        )
    }
}
