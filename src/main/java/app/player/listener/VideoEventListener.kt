package app.player.listener

import com.quavatro.meelivevideo.VideoEvent

/**
 * Wrap the [VideoEvent.EventListener] callback into lambda expression at java source code
 * @see VideoEvent.EventListener
 */
class VideoEventListener(val callback: (Int) -> Unit) : VideoEvent.EventListener {
    /**
     * Passes the raw event code straight through; interpreting the code is left to the lambda.
     */
    override fun onVideoEvent(event: Int) {
        callback(event)
    }
}
