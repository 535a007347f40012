/*
 * Builds the avatar click listener: past the fast-click check it logs the click, hides the
 * keyboard panel, then opens the peer's user profile with from set to "message".
 */
package com.galleza.moca

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PeerAvatarClickListener(activity: IMMessageListActivity): View.OnClickListener {
    return View.OnClickListener { 
        // ignore repeated clicks
        if (ClickGuard.isFastClick(it)) return@OnClickListener

        GlobalScope.launch (Dispatchers.Main){
            Logger.d(formatLog("onOtherUserAvatarClick(): $it"))
        activity.hideKeyboardPanel()
        // The profile starts 100 ms after hideKeyboardPanel, inside the activity's lifecycleScope,
        // so the start is cancelled if the activity is destroyed during the wait.
        activity.lifecycleScope.launch {
            delay(100)
            UserInfoActivity.Builder(activity, activity.peerId, from = "message")
                .start()
        }
        }.viewLifecycleJob(it)
    }

}
