package com.galleza.moca

import android.view.View
import com.galleza.moca.util.VideoMediaBean
import app.date.viewLifecycleJob
import app.ui.toast.ToastUtil
import com.galleza.moca.util.MediaType
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Opens the preview for a video only if its duration lies within the dialog's range.
 */
class VideoPreviewClickListener(private val holder: MediaPickDialog.VideoHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("mediaPickDialog: imagePreview adapterPosition: ${holder.adapterPosition}"))
            // An out-of-range video gets a toast naming the minimum and maximum seconds and no
            // preview. The cast throws inside the coroutine if the bean is not a VideoMediaBean.
            if (!holder.dialog.checkVideoRange(holder.getMediaBean() as VideoMediaBean)) {
                ToastUtil.showToastShort("视频时长不能小于${holder.dialog.getVideoRange().minDuration}s或大于${holder.dialog.getVideoRange().maxDuration}s")
                return@launch
            }
            // The position is taken from the holder when the coroutine runs.
            holder.dialog.callToPreview(MediaType.VIDEO, holder.adapterPosition)
        }
        viewLifecycleJob(job, v)
    }

}
