/*
 * Carries a result state and error text; each flag matches one constant, and any other state value
 * leaves all three false.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep

@Keep
open class EntityWrapper(var state: Int = STATE_SUCCESS, var error: String = "") {
    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_REFRESH = 1
        const val STATE_ERROR = -1
    }

    val isError get() = state == STATE_ERROR
    val isOK get() = state == STATE_SUCCESS
    val isRefresh get() = state == STATE_REFRESH
}
