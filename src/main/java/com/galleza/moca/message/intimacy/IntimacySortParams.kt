/*
 * Pairs a sort type and a status as one immutable value.
 */
package com.galleza.moca.message.intimacy

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IntimacySortParams(
    val type: Int,
    val status: Int
) : ProguardKeep
