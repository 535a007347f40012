/*
 * Drops clicks that ClickGuard flags as repeats. Otherwise it launches a main-thread coroutine,
 * tied through viewLifecycleJob to the clicked view, that asks the activity to check permission
 * and pick a photo.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PickPhotoClickListener (
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // A view hidden by the time the coroutine runs does nothing.
            if (v.visibility == View.VISIBLE) {
                activity.checkPermissionAndPick()
            }
        }.viewLifecycleJob(v)
    }
}
