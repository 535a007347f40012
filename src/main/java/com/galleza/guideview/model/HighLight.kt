package com.galleza.guideview.model

import android.graphics.RectF
import android.view.View

/**
 * A view that a guide page leaves uncovered, in the given shape, widened by [padding] pixels.
 */
class HighLight(val view: View, val shape: Shape, val padding: Float) {

    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    /** The view's bounds in [parent]'s coordinates, widened by the padding. */
    fun rectIn(parent: View): RectF {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { parent.getLocationInWindow(it) }
        // Both positions are in window coordinates, so their difference is the view's offset
        // inside parent: a view at (120, 300) and parent at (0, 80) give left 120, top 220.
        val left = (at[0] - origin[0]).toFloat()
        val top = (at[1] - origin[1]).toFloat()
        return RectF(left - padding, top - padding, left + view.width + padding, top + view.height + padding)
    }
}
