/*
 * Holds a user's wallet gold and point counts as one immutable value.
 */
package com.galleza.moca.wallet

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserWalletData(
    val gold: Int,
    val point: Int
) : ProguardKeep
