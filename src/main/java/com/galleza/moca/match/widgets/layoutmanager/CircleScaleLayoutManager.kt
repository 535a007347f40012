package com.galleza.moca.match.widgets.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal gallery whose items grow toward the middle: the one in the centre is drawn at
 * [setMaxScale] and full opacity, those at the edges at scale 1 and [setMinAlpha] percent. The
 * list starts [setStartPadding] pixels in; [isAutoPlay] and [setStopDelay] drive
 * AutoPlayRecyclerView, and the centre listener hears which item is in the middle.
 */
class CircleScaleLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    var isAutoPlay = false
    private var maxScale = 1f
    private var startPadding = 0
    private var minAlpha = 100
    internal var stopDelay = 16
        private set
    private var centerListener: ((View, Boolean) -> Unit)? = null
    private var firstLayout = true

    fun setMaxScale(scale: Float) {
        maxScale = scale
    }

    fun setStartPadding(padding: Int) {
        startPadding = padding
    }

    /** The opacity of the items at the edges, in percent. */
    fun setMinAlpha(alpha: Int) {
        // Clamped so the computed alpha always stays within 0..1.
        minAlpha = alpha.coerceIn(0, 100)
    }

    /** The pause between two steps of the auto play, in milliseconds. */
    fun setStopDelay(delay: Int) {
        stopDelay = delay
    }

    fun setScrollCenterListener(listener: (view: View, isCenter: Boolean) -> Unit) {
        centerListener = listener
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (firstLayout && state.itemCount > 0) {
            firstLayout = false
            // Runs only once, on the first layout that has items. Later layouts keep the user's
            // scroll position.
            scrollToPositionWithOffset(0, startPadding)
        }
        super.onLayoutChildren(recycler, state)
        // Scale and alpha depend on position, so they are reapplied after every layout and every
        // scroll.
        applyScale()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyScale()
        return scrolled
    }

    private fun applyScale() {
        val middle = width / 2f
        // Width is 0 before the first measure, and dividing by it would give NaN.
        if (middle <= 0f) return
        var center: View? = null
        var nearest = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - middle)
            // Closeness is 1 at the middle and 0 at half the width away or more. For example, with
            // width 1000 and a child centred at 750: 1 − 250/500 = 0.5.
            val closeness = (1f - distance / middle).coerceIn(0f, 1f)
            // With maxScale 1.2 that gives 1.1; with minAlpha 40, alpha is (40 + 60 × 0.5) / 100 =
            // 0.7.
            val scale = 1f + (maxScale - 1f) * closeness
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = (minAlpha + (100 - minAlpha) * closeness) / 100f
            if (distance < nearest) {
                nearest = distance
                center = child
            }
        }
        centerListener?.let { listener ->
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                listener(child, child === center)
            }
        }
    }
}
