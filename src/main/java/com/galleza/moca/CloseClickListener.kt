/*
 * Closes the dialog on a tap, dropping fast repeats. On the main thread it runs onBackPressed2 and
 * then dismiss, and it passes the job and view to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CloseClickListener(
    private val dialog: MediaPickDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            // Both calls run in one coroutine, in this order, so dismiss comes after
            // onBackPressed2 has returned.
            dialog.onBackPressed2()
            dialog.dismiss()
        }
        viewLifecycleJob(job, v)
    }
}
