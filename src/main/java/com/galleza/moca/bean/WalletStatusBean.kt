/*
 * Two flags read from the have_charged and have_withdrew_cash keys, with haveDrew holding the
 * second; both default to false when built in Kotlin without arguments.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class WalletStatusBean(
    @SerializedName("have_charged")
    val haveCharged:Boolean = false,
    @SerializedName("have_withdrew_cash")
    val haveDrew:Boolean = false
):ProguardKeep
