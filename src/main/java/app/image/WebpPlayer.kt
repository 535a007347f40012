/*
 * Loads an animated image into a SimpleDraweeView through Fresco and offers play and stop controls
 * that track the current frame. When Fresco delivers an AnimatedDrawable2, the callback caps its
 * loops, installs a listener that updates currentFrame and forwards events, stores the drawable,
 * then replays any pending request. Calls to play or stopAndGetFrame made before then only record
 * that request in playState.
 */
package app.image

import android.graphics.drawable.Animatable
import android.net.Uri
import app.autotrack.log.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo

class WebpPlayer(target: SimpleDraweeView, uri: String, autoPlay: Boolean = true, loopCount: Int = Int.MAX_VALUE) {

    companion object {
        private const val PLAY_STATE_START = 1
        private const val PLAY_STATE_STOP = -1
    }

    lateinit var animate: AnimatedDrawable2
    var listener: AnimationListener? = null
    // Play or stop request made before the drawable was loaded
    private var playState = 0
    /**
     * Reset to 0 on start, repeat and reset but kept on stop, so stopAndGetFrame reports where
     * playback halted, e.g. 7 after frame 7 was shown.
     */
    var currentFrame: Int = 0

    init {
        target.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(uri))
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    Logger.debug("WebpPlayer.onFinalImageSet():$id, $imageInfo, $animatable")
                    // Static results are ignored, which leaves animate uninitialized, so later
                    // play and stop calls stay deferred.
                    if (animatable != null && animatable is AnimatedDrawable2) {
                        animatable.animationBackend?.let {
                            animatable.animationBackend = LoopCountBackend(it, loopCount)
                        }
                        animatable.setAnimationListener(object : AnimationListener {

                            override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
                                currentFrame = frameNumber
                                listener?.onAnimationFrame(drawable, frameNumber)
                            }

                            // A repeat is forwarded to the listener as onAnimationReset.
                            override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
                                currentFrame = 0
                                listener?.onAnimationReset(drawable)
                            }

                            override fun onAnimationReset(drawable: AnimatedDrawable2?) {
                                Logger.debug("WebpPlayer.reset()")
                                currentFrame = 0
                                listener?.onAnimationReset(drawable)
                            }

                            override fun onAnimationStart(drawable: AnimatedDrawable2?) {
                                Logger.debug("WebpPlayer.start()")
                                currentFrame = 0
                                listener?.onAnimationStart(drawable)
                            }

                            override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                                Logger.debug("WebpPlayer.stop()")
                                listener?.onAnimationStop(drawable)
                            }
                        })
                        // Assigned only after the listener is installed and before the replay,
                        // because play and stopAndGetFrame check isInitialized.
                        animate = animatable
                        if (playState == PLAY_STATE_START) {
                            play()
                        } else if (playState == PLAY_STATE_STOP) {
                            stopAndGetFrame()
                        }
                    }
                }
            })
            .setAutoPlayAnimations(autoPlay && playState != PLAY_STATE_STOP)
            .build()
        // No fade, so the first frame shows immediately.
        target.hierarchy.setFadeDuration(0)
    }

    /**
     * Needs the image to be loaded; reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    fun isRunning(): Boolean {
        return animate.isRunning
    }

    /**
     * Does nothing while the animation is running. frameIndex is applied after start only when it
     * is positive; a deferred request keeps no index, so the replay starts at frame 0.
     */
    fun play(frameIndex: Int = 0) {
        if (::animate.isInitialized) {
            if (!animate.isRunning) {
                animate.start()
                if (frameIndex > 0) {
                    animate.jumpToFrame(frameIndex)
                }
            }
        } else {
            playState = PLAY_STATE_START
        }
    }

    /**
     * Before loading, it records a stop and returns the initial 0; after loading, it returns the
     * last frame reported.
     */
    fun stopAndGetFrame(): Int {
        if (::animate.isInitialized) {
            if (animate.isRunning) {
                animate.stop()
            }
        } else {
            playState = PLAY_STATE_STOP
        }
        return currentFrame
    }
}
