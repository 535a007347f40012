/*
 * Starts a one-to-one video link from a profile tap. After the click guard, a main-thread
 * coroutine runs an auth check, and its callback sends a "video_call" click event. The link starts
 * only when link alerts are enabled and no link is already running.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.auth.AuthChecker
import app.ui.click.ClickGuard
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.track.UserInfoClickTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WatchOtherVideoClickListener(private val fragment: UserInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            AuthChecker.checkAuth {
                UserInfoClickTrack(fragment.viewModel.userId.toString(), "video_call").send()
                if (LinkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
                    // Without an activity the callback alone returns; a finishing or destroyed
                    // activity also skips the link.
                    val act = fragment.activity ?: return@checkAuth
                    if (!act.isFinishing && !act.isDestroyed) {
                        fragment.startVideoLink()
                    }
                }
            }
        }.viewLifecycleJob(v)
    }
}
