package com.galleza.moca.match.widgets.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, between [start] and [stop], moves its CircleScaleLayoutManager gallery one
 * pixel every stop delay while the manager is set to auto play, and starts over from the first
 * item at the end of the list.
 */
class AutoPlayRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var playing = false

    private val step = object : Runnable {
        override fun run() {
            val manager = layoutManager as? CircleScaleLayoutManager ?: return
            // Once stop() runs or auto play is switched off, the step is not re-posted, so the
            // loop ends.
            if (!playing || !manager.isAutoPlay) return
            if (canScrollHorizontally(1)) {
                scrollBy(1, 0)
            } else {
                scrollToPosition(0)
            }
            // Re-posts itself; with the default stop delay of 16 ms that is about 60 pixels a
            // second.
            postDelayed(this, manager.stopDelay.toLong())
        }
    }

    fun start() {
        // Prevents a second runnable chain, which would double the speed.
        if (playing) return
        playing = true
        post(step)
    }

    fun stop() {
        playing = false
        removeCallbacks(step)
    }

    /**
     * Drops the pending step so the loop does not outlive the window.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
