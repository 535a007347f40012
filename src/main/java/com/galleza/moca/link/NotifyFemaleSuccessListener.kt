/*
 * Accepts any ApiResponse and does nothing with it.
 */
package com.galleza.moca.link

import app.network.base.ApiResponse

object NotifyFemaleSuccessListener : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
    }
}
