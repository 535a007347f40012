/*
 * Opens the message list with the viewed user when the message button is tapped, after ClickGuard
 * drops rapid repeats. On the main thread it sends a "message" click event and starts the IM
 * activity with from "profile". If the view model holds a param, it then reports a chat click on
 * an IO coroutine. The outer job is tied to the view through viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.stat.click.ClickTracker
import app.ui.click.ClickGuard
import com.galleza.moca.track.UserInfoClickTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WatchOtherMessageClickListener(private val fragment: UserInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            UserInfoClickTrack(fragment.viewModel.userId.toString(), "message").send()
            IMMessageListActivity.Starter(fragment.requireContext(), fragment.viewModel.userId, from = "profile").start()
            val param = fragment.viewModel.param
            if (param != null) {
                // A GlobalScope launch is not a child of the outer job, so cancelling that job
                // with the view does not stop this report.
                GlobalScope.launch(Dispatchers.IO) {
                    // Tracker exceptions are swallowed, so a failed report never crashes the
                    // coroutine.
                    try {
                        ClickTracker.clickChat(param.sceneId, param.itemId, param.position, param.behaviorValue, param.token, param.expr)
                    } catch (ignore: Exception) {
                    }
                    // the result goes back to the main thread, where nothing is done with it
                    GlobalScope.launch(Dispatchers.Main) {
                    }
                }
            }
        }.viewLifecycleJob(v)
    }
}
