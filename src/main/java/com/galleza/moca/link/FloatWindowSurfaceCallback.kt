/*
 * Passes a surface reported by the floating video view to whichever side is rendering, reading all
 * state from the provider's activity. When the camera is open, a non-null surface goes to the
 * video manager; when it is closed, the player branch below applies.
 */
package com.galleza.moca.link

import android.view.Surface
import app.autotrack.log.Logger

class FloatWindowSurfaceCallback(
    private val provider: FloatWindowProvider
) : Function1<Surface?, Unit> {

    override fun invoke(surface: Surface?) {
        val activity = provider.activity
        if (activity.isCameraOpened) {
            if (surface != null) {
                activity.videoManager?.setNewSurface(surface)
            } else if (activity.isMediaReady && activity.binding.linkMe.isAvailable) {
                Logger.debug("dev",
                    "LinkVideoView-fromLiveTools:${activity.isCameraOpened} callConnect:${activity.isMediaReady}")
                activity.videoManager?.setNewSurface(activity.createSurface(activity.binding.linkMe.surfaceTexture))
            }
        } else {
            // Without the camera, the player gets the given surface, or linkOther's texture
            // when no surface is given and that texture exists.
            if (surface != null || activity.binding.linkOther.isAvailable) {
                activity.videoPlayer?.setDisplay(surface ?: activity.createSurface(activity.binding.linkOther.surfaceTexture))
            }
        }
    }

}
