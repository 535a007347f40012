/*
 * Switches camera facing on the main thread and ignores fast clicks. It pauses loopBarrage while
 * it works and posts it again 15 seconds later.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SwitchCameraClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    //切换前后摄像头
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Removing pending loopBarrage callbacks first means repeated clicks leave at most one
            // delayed post on this view.
            v.removeCallbacks(activity.loopBarrage)
            activity.model.setConnected(!activity.model.isConnected())
            activity.binding.linkingSwitchCamera.isSelected = activity.model.isConnected()
            activity.videoManager?.switchCameraFacing()
            v.postDelayed(activity.loopBarrage, 15000)
        }.viewLifecycleJob(v)
    }
}
