/*
 * Starts photo picking on a click: clicks that ClickGuard flags as repeats are dropped. Otherwise
 * a main-thread coroutine, handed to viewLifecycleJob with the view, calls checkPermissionAndPick.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PickPhotoAltClickListener (
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Visibility is read when the dispatched coroutine runs, not at click time.
            if (v.visibility == View.VISIBLE) {
                activity.checkPermissionAndPick()
            }
        }.viewLifecycleJob(v)
    }
}
