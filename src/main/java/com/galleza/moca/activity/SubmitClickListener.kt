/*
 * On a click that ClickGuard does not flag as a repeat, runs the activity's submit from a
 * main-thread coroutine tied to the view through viewLifecycleJob.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubmitClickListener (
    val activity: AddHelloRecordActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            activity.submit()
        }.viewLifecycleJob(v)
    }
}
