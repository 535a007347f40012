package lib.app.main.anim

import android.graphics.drawable.Animatable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Plays the animated image at [uri] in [view]: [play] starts it (from the start, looping when
 * [loop] is set, else once), [stop] halts it.
 */
class HeartBeatAnimPlayer(
    private val view: SimpleDraweeView,
    private val uri: String,
    private val loop: Boolean
) {

    fun play() {
        // Each call builds a new controller, which reloads the uri and plays from the first frame.
        // The old controller is handed over so the builder can reuse it.
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // Played once: stopped when its first loop has run.
                    if (!loop && animatable is AnimatedDrawable2) {
                        // Stopped after one loop's length, counted from the moment the image is
                        // set.
                        view.postDelayed({ animatable.stop() }, animatable.loopDurationMs)
                    }
                }
            })
            .build()
    }

    fun stop() {
        // Does nothing while no controller is set or before the image has loaded.
        view.controller?.animatable?.stop()
    }
}
