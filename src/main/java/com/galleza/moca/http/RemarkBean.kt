/*
 * Pairs a uid with an optional remark, which defaults to null.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class RemarkBean(
    val uid: Int,
    val remark: String? = null
) : ProguardKeep
