/*
 * Click listener for the gallery control: clicks flagged by ClickGuard.isFastClick are dropped,
 * otherwise a main-thread coroutine hides the soft keyboard and then schedules the photo choice
 * dialog on the activity.
 */
package com.galleza.moca

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import app.base.common.display.input.keyboard.util.KeyboardUtil as KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InitListenerGalleryClick(
        private val activity: CompleteInfoActivity

) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        GlobalScope.launch(Dispatchers.Main) {
            // Skipped when no view holds focus.
            activity.currentFocus?.apply { KeyboardUtils.hideSoftInput(this) }

            // Give the keyboard time to close before the picker opens
            activity.lifecycleScope.launch {

                // This wait runs in the activity's lifecycleScope, so the dialog is not shown if
                // the activity is destroyed first.
                delay(500L)
                activity.showPhotoChoiceDialog()
            }

        }.viewLifecycleJob(view)
    }

}
