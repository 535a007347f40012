package app.player.listener

import com.quavatro.meelivevideo.VideoEvent

/**
 * Wrap the [VideoEvent.VideoSizeChangedListener] callback into lambda expression at java source code
 * @see VideoEvent.VideoSizeChangedListener
 */
class VideoSizeListener(val callback: (Int, Int) -> Unit) : VideoEvent.VideoSizeChangedListener {
    /**
     * Width and height are forwarded unchanged, in that order, so the lambda sees the same values.
     */
    override fun OnVideoSizeChanged(width: Int, height: Int) {
        callback(width, height)
    }
}
