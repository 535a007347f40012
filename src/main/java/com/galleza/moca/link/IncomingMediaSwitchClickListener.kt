/*
 * Flips the activity model's active flag on a click, then refreshes the media switch, avatar and
 * tips from the new state on the main thread.
 */
package com.galleza.moca.link

import android.view.View
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IncomingMediaSwitchClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Repeated fast clicks return here, so the flag is not flipped twice.
        if (ClickGuard.isFastClick(v)) return
        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
            activity.model.setActive(!activity.model.isActive())
            activity.binding.linkingSwitchMedia.isSelected = !activity.model.isActive()
            // Each check reads the flag after the flip, so the avatar shows only when now inactive
            // and media isn't ready.
            activity.binding.linkMeAvatar.visibility = if (!activity.model.isActive() && !activity.isMediaReady) {
                View.VISIBLE
            } else {
                View.GONE
            }
            activity.binding.linkMeTips.visibility = if (!activity.model.isActive()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }, v)
    }
}
