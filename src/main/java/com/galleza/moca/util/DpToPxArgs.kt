package com.galleza.moca.util

import app.ui.dpToPxFloat
import app.ui.intToPxInt

/**
 * dp to px for a value passed as an argument; see DpToPx.kt for the receiver forms.
 */
fun dpToPx(valueInDp: Int): Int = intToPxInt(valueInDp)

fun dpToPx(valueInDp: Float): Float = dpToPxFloat(valueInDp)
