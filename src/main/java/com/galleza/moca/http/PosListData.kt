/*
 * Holds one integer id paired with one integer pos value.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class PosListData(
        val id: Int,
        val pos: Int
) : ProguardKeep
