/*
 * Moves the one-to-one video link into a floating window on a non-repeated click, flagging it as
 * minimized and paused, sending the task to the back and handing linkVideoView to the float
 * window.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.home.FloatWindowManager
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MinimizeClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastDoubleClick(v)) return
        GlobalScope.launch(Dispatchers.Main) {
            VideoLinkOne2OneActivity.linkMinimized = true
            activity.isPaused = true
            activity.moveTaskToBack(false)
            FloatWindowManager.addFloatView(activity.linkVideoView)
            // The floating view's surface goes to the video manager when the camera is open, or to
            // the player otherwise; a null surface skips both.
            activity.linkVideoView.surfaceView?.let { surfaceView ->
                if (activity.isCameraOpened) {
                    activity.videoManager?.setNewSurface(surfaceView)
                } else {
                    activity.videoPlayer?.setDisplay(surfaceView)
                }
            }
        }.viewLifecycleJob(v)
    }
}
