/*
 * Starts voice recording on a click, skipping clicks that ClickGuard flags as repeats. The check
 * runs in a main-thread coroutine handed to viewLifecycleJob with the view, and it leads to one of
 * two outcomes: a permission request or the recorder dialog.
 */
package com.galleza.moca.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordPermissionClickListener (
    val activity: AddHelloRecordActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isRepeatClick(v)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {

            // Ask for the microphone first, otherwise open the recorder right away
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // In this branch the recorder dialog is not shown here. The answer comes back to
                // the activity's permission-result handling, tagged with activity.requestCode.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), activity.requestCode)
            } else {
                activity.showRecorderDialog()
            }
        }.viewLifecycleJob(v)
    }
}
