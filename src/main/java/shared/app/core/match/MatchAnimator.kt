package shared.app.core.match

import android.view.View

/**
 * The meeting of a match: the two sides slide in from the left and the right edges to their
 * places, and [onEnd] runs once both have arrived.
 */
object MatchAnimator {
    private const val DURATION = 600L

    fun play(mySide: View, otherSide: View, onEnd: () -> Unit) {
        val distance = mySide.resources.displayMetrics.widthPixels.toFloat()
        // Both end actions bump this on the main thread. onEnd runs on the second, so if either
        // slide is cancelled, onEnd never runs.
        var arrived = 0
        val arrive = Runnable {
            arrived++
            if (arrived == 2) onEnd()
        }
        // Each side starts a full screen width off its own edge.
        mySide.translationX = -distance
        otherSide.translationX = distance
        mySide.animate().translationX(0f).setDuration(DURATION).withEndAction(arrive).start()
        otherSide.animate().translationX(0f).setDuration(DURATION).withEndAction(arrive).start()
    }
}
