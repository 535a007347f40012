/*
 * A click handler that ignores repeated clicks; for any other click it launches a main-thread
 * coroutine that points the gift wall at the other user, and it binds that job to the clicked
 * view.
 */
package com.galleza.moca.link

import android.view.View
import app.ui.click.ClickGuard
import app.jobs.view.binding.bindToView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GiftClickListener(
    private val activity: VideoLinkOne2OneActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatedClick(v)) return

        GlobalScope.launch(Dispatchers.Main) {
            // If giftWall is null, the coroutine does nothing.
            activity.giftWall?.updateTargetUsers(activity.otherUid)
        }.bindToView(v)
    }
}
