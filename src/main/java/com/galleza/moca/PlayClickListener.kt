/*
 * Forwards a tap to the preview play holder's clickListener on the main thread, unless ClickGuard
 * reports a fast click. The launched job and the view then go to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayClickListener(
    private val playHolder: PreviewPlayHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            playHolder.clickListener()
        }
        viewLifecycleJob(job, v)
    }
}
