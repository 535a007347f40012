/*
 * Response of the appeal check, where only status 1 counts as an existing appeal.
 */
package com.galleza.moca.login

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonAppealCheckBean(
    val status: Int
) : ProguardKeep {
    fun hasAppeal(): Boolean {
        return status == 1
    }
}
