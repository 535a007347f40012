/*
 * Toggles local video sending on the main thread and ignores fast clicks. It flips the model's
 * active flag, updates the button and overlay views, and tells the video manager to send the
 * self-avatar picture while inactive.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SwitchMediaClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    //关闭/开启本地视频
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            v.removeCallbacks(activity.loopBarrage)
            activity.model.setActive(!activity.model.isActive())
            activity.binding.linkingSwitchMedia.isSelected = !activity.model.isActive()
            // The avatar shows only when the model is inactive and media is not ready. For
            // example, inactive with isMediaReady true hides the avatar, but the tips below still
            // show.
            activity.binding.linkMeAvatar.visibility = if (!activity.model.isActive() && !activity.isMediaReady) View.VISIBLE else View.GONE
            activity.binding.linkMeTips.visibility = if (!activity.model.isActive()) View.VISIBLE else View.GONE
            activity.videoManager?.setSendPicture(!activity.model.isActive(), activity.model.selfAvatarPath, null)
            v.postDelayed(activity.loopBarrage, 15000)
        }.viewLifecycleJob(v)
    }
}
