package app.player.listener

import com.quavatro.meelivevideo.VideoEvent

/**
 * Wrap the [VideoEvent.VideoRotationChangedEventListener] callback into lambda expression at java source code
 * @see VideoEvent.VideoRotationChangedEventListener
 */
class VideoRotationListener(val callback: (Int) -> Unit) : VideoEvent.VideoRotationChangedEventListener {
    /**
     * The rotation degree is forwarded as given, with no normalising or range check here.
     */
    override fun OnVideoRotationChangedDegree(degree: Int) {
        callback(degree)
    }
}
