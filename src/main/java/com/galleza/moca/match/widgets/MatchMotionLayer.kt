package com.galleza.moca.match.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The idle match wheel: its children sit evenly spaced on a circle, and [angle] (degrees) turns
 * them around its centre while each stays upright.
 */
class MatchMotionLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var angle: Float = 0f
        set(value) {
            field = value
            // Positions are computed only in onLayout, so a new angle needs a layout pass, not
            // just a redraw.
            requestLayout()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        if (count == 0) return
        val centerX = (right - left) / 2f
        val centerY = (bottom - top) / 2f
        for (i in 0 until count) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Keeps each child wholly inside the layer. For example, 1080×1920 with a 200-pixel
            // child gives min(540, 960) − 100 = 440.
            val radius = min(centerX, centerY) - maxOf(w, h) / 2f
            // Children sit 360/count degrees apart: 4 children at angle 10 are at 10, 100, 190 and
            // 280. Because y grows downward, larger angles turn clockwise.
            val radians = Math.toRadians((angle + i * 360f / count).toDouble())
            val x = (centerX + radius * cos(radians) - w / 2f).toInt()
            val y = (centerY + radius * sin(radians) - h / 2f).toInt()
            child.layout(x, y, x + w, y + h)
        }
    }
}
