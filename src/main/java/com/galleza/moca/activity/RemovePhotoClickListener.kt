/*
 * On a click that ClickGuard does not flag as a repeat, asks the activity to remove a photo from a
 * main-thread coroutine.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemovePhotoClickListener (
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // The argument is always the fixed value 0, whatever view was clicked.
            activity.removePhoto(0)
        }.viewLifecycleJob(v)
    }
}
