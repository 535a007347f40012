package com.galleza.moca.link.broadcast

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smoothScrollToPosition glides slowly, so each row that the
 * broadcast list adds slides into view.
 */
class SmoothScrollLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds to cross one pixel: 150 / densityDpi, so at 480 dpi about 0.31 ms per
            // pixel, and a 1000-pixel scroll takes about 312 ms. A larger MILLIS_PER_INCH scrolls
            // slower.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLIS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLIS_PER_INCH = 150f
    }
}
