/*
 * Wraps one non-nullable string property named stat, with no default value.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBlackBean(
    val stat: String
) : ProguardKeep
