/*
 * A plain class, not a data class, holding gold and point integers.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

class WalletDataBean(
    val gold:Int,
    val point:Int
):ProguardKeep
