/*
 * Handles video clicks in one of two roles fixed at construction: for a grid VideoHolder it opens
 * the video preview, and for a VideoPreviewHolder it toggles selection. Both paths first reject
 * videos that isInVideoRange refuses, and each returns a main-dispatcher job that onClick hands to
 * viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.date.MediaImage as VideoMediaBean
import app.date.viewLifecycleJob
import app.ui.toast.ToastUtil
import com.galleza.moca.util.MediaType
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so instances come only from the two public constructors, and
 * each of those sets exactly one of holder and previewHolder.
 */
class VideoPreviewClickListener private constructor(
    private val holder: MediaPickDialog.VideoHolder?,
    private val previewHolder: MediaPickDialog.VideoPreviewHolder?
) : View.OnClickListener {

    constructor(holder: MediaPickDialog.VideoHolder) : this(holder, null)

    constructor(holder: MediaPickDialog.VideoPreviewHolder) : this(null, holder)

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        // Copying the property into a local lets the null check smart-cast it to non-null.
        val holder = holder
        // previewHolder is non-null here because holder is null only in instances built by the
        // VideoPreviewHolder constructor.
        val job = if (holder != null) openPreview(holder) else toggleSelection(previewHolder!!)
        viewLifecycleJob(job, v)
    }

    private fun openPreview(holder: MediaPickDialog.VideoHolder): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("mediaPickDialog: imagePreview adapterPosition: ${holder.adapterPosition}"))
            // An out-of-range video never reaches toPreview. The toast names videoRange.first and
            // videoRange.last as the bounds.
            if (!holder.dialog.isInVideoRange(holder.mediaBean as VideoMediaBean)) {
                ToastUtil.showToastShort("视频时长不能小于${holder.dialog.videoRange.first}s或大于${holder.dialog.videoRange.last}s")
                return@launch
            }
            holder.dialog.toPreview(MediaType.VIDEO, holder.adapterPosition)
        }
    }

    private fun toggleSelection(holder: MediaPickDialog.VideoPreviewHolder): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val dialog = holder.dialog
            if (!dialog.isInVideoRange(holder.mediaBean as VideoMediaBean)) {
                ToastUtil.showToastShort("视频时长不能小于${dialog.videoRange.first}s或大于${dialog.videoRange.last}s")
                return@launch
            }
            // At most one video may be chosen. When one is already selected, an unselected item is
            // refused, while the selected one can still be cleared.
            if (dialog.mediaPick.videoSelected.size >= 1 && !holder.selectText.isSelected) {
                ToastUtil.showToastShort("最多只能选择一个视频")
                return@launch
            }
            holder.updateSelection(!holder.selectText.isSelected)
        }
    }
}
