/*
 * Handles the beauty toggle click on the main thread and ignores fast clicks. It resets the link
 * unless the activity is hanging up; in that case it resets the video instead.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BeautyToggleClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            if (!activity.isHangingUp) {
                activity.resetLink()
            } else {
                activity.resetVideo()
                // Only a visible settings panel gets the view model's settings and current user
                // config reapplied through the video manager.
                if (activity.binding.beautySettingView.visibility == View.VISIBLE) {
                    activity.binding.beautySettingView.applyConfig(activity.beautySettingViewModel.settings, activity.beautySettingViewModel.userBeautyConfig.value, activity.videoManager)
                }
            }
        }.viewLifecycleJob(v)
    }
}
