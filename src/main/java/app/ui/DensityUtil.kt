/*
 * Converts dp values to pixels using the system display density, rounding to the nearest whole
 * pixel.
 */
@file:JvmName("DensityUtil")

package app.ui

import android.content.res.Resources

fun dpToPxInt(valueInDp: Float): Int = computePx(valueInDp)

fun intToPxInt(value: Int): Int = computePx(value.toFloat())

fun dpToPxFloat(valueInDp: Float): Float = computePx(valueInDp).toFloat()

fun intToPxFloat(value: Int): Float = computePx(value.toFloat()).toFloat()

fun computePx(value:Float): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
    return (value * density + 0.5f).toInt()
}
