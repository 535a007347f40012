/*
 * User status response; isBan is true only for status 1, and reason defaults to empty.
 */
package com.galleza.moca.login

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserStatusBean(
    val status: Int,
    val reason: String = ""
) : ProguardKeep {
    fun isBan(): Boolean {
        return status == 1
    }
}
