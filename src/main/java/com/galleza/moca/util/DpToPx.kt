package com.galleza.moca.util

import app.ui.dpToPxFloat
import app.ui.intToPxInt

/**
 * dp to px with the system display density, through app.ui's DensityUtil.
 */
fun Int.dpToPx(): Int = intToPxInt(this)

fun Float.dpToPx(): Float = dpToPxFloat(this)

val Int.dpToPx: Int
    get() = intToPxInt(this)
