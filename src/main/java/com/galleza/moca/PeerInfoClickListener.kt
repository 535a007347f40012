/*
 * Builds a listener that, past the fast-click check, hides the keyboard panel and opens the peer's
 * user profile tagged "message"; it matches the avatar listener except it logs nothing.
 */
package com.galleza.moca

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PeerInfoClickListener(activity: IMMessageListActivity): View.OnClickListener {
    return View.OnClickListener { 
        // ignore repeated clicks
        if (ClickGuard.isFastClick(it)) return@OnClickListener
        GlobalScope.launch (Dispatchers.Main){
            activity.hideKeyboardPanel()
            // The activity's lifecycleScope cancels the 100 ms wait, and the profile start with
            // it, if the activity is destroyed first.
            activity.lifecycleScope.launch {
                delay(100)
                UserInfoActivity.Builder(activity, activity.peerId, from = "message")
                    .start()
            }
        }.viewLifecycleJob(it)
    }

}
