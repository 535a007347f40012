/*
 * Switches the dialog to its video tab on a tap and ignores fast repeat taps. The showVideoTab
 * call runs in a main-thread coroutine whose job is passed with the view to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoTabClickListener(
    private val dialog: MediaPickDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            dialog.showVideoTab()
        }
        viewLifecycleJob(job, v)
    }
}
