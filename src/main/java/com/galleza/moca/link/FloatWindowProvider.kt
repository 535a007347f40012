/*
 * Creates a LinkVideoView for the activity and gives it a FloatWindowSurfaceCallback, which
 * reaches the activity through this provider's public activity field.
 */
package com.galleza.moca.link

import com.galleza.moca.link.view.LinkVideoView

class FloatWindowProvider(
    val activity: VideoLinkOne2OneActivity
) : Function0<LinkVideoView> {
    override fun invoke(): LinkVideoView {
        return LinkVideoView(activity).also {
            it.availableCallback = FloatWindowSurfaceCallback(this)
        }
    }
}
