/*
 * Does exactly what ImageTabClickListener does: it drops fast taps and calls showImageTab on the
 * main thread. The launched job and the tapped view go to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageTabIconClickListener(
    private val dialog: MediaPickDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            dialog.showImageTab()
        }
        viewLifecycleJob(job, v)
    }
}
