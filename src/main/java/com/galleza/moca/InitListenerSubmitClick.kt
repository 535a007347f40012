/*
 * Click listener that drops clicks flagged by ClickGuard.isFastClick, otherwise calls submitInfo
 * on the activity from a main-thread coroutine whose job goes to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitListenerSubmitClick(
        private val activity: CompleteInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        GlobalScope.launch(Dispatchers.Main) {
            activity.submitInfo()
        }.viewLifecycleJob(v)
    }
}
