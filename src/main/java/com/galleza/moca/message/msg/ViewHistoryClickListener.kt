/*
 * Opens the video history screen on click and ignores clicks that ClickGuard reports as too fast.
 */
package com.galleza.moca.message.msg

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.message.VideoHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ViewHistoryClickListener(private val fragment: MsgListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            VideoHistoryActivity.start(fragment.requireContext())
        }
        // The launched job is passed with the clicked view to viewLifecycleJob.
        viewLifecycleJob(job, v)
    }
}
