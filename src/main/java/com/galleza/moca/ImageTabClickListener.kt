/*
 * Switches the dialog to its image tab on a tap and ignores taps that ClickGuard reports as fast.
 * The showImageTab call runs in a main-thread coroutine whose job is handed to viewLifecycleJob
 * along with the view.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageTabClickListener(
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
