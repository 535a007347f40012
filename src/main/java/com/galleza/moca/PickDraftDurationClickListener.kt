/*
 * Toggles the dialog's pick draft on each click that passes the fast-click check, in a main-thread
 * coroutine whose job goes to viewLifecycleJob with the clicked view.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PickDraftDurationClickListener(
    private val dialog: MediaPickDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        GlobalScope.launch(Dispatchers.Main) {
            // Nothing happens when the dialog has no pickDraft.
            dialog.pickDraft?.apply {
                // An unchecked draft becomes checked only if checkVideoDuration returns true; a
                // checked draft becomes unchecked.
                checked = if (!checked) {
                    dialog.checkVideoDuration()
                } else {
                    false
                }
            }
        }.viewLifecycleJob(view)
    }
}
