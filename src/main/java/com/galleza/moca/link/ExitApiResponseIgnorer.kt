/*
 * A callback that accepts any ApiResponse and discards it, for calls whose result needs no
 * handling.
 */
package com.galleza.moca.link

import app.network.base.ApiResponse
object ExitApiResponseIgnorer : Function1<ApiResponse<*>, Unit> {
    override fun invoke(response: ApiResponse<*>) {

    }
}
