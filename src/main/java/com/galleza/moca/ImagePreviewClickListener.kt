/*
 * Opens the dialog's image preview for the tapped grid item: if ClickGuard.isFastClick does not
 * report the view, a main-dispatcher coroutine logs the holder's adapterPosition and passes it to
 * toPreview, and the job is handed to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import com.galleza.moca.util.MediaType
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImagePreviewClickListener(private val holder: MediaPickDialog.ImageHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("mediaPickDialog: imagePreview adapterPosition: ${holder.adapterPosition}"))
            // adapterPosition is read when the coroutine runs, not at the moment of the click.
            holder.dialog.toPreview(MediaType.IMAGE, holder.adapterPosition)
        }
        viewLifecycleJob(job, v)
    }

}
