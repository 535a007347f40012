/*
 * Forwards each click that passes the fast-click check to the dialog's dispatchSelection, run in a
 * main-thread coroutine whose job goes to viewLifecycleJob with the clicked view.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaPickNextClickListener(
    private val dialog: MediaPickDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        GlobalScope.launch(Dispatchers.Main) {
            dialog.dispatchSelection()
        }.viewLifecycleJob(view)
    }
}
