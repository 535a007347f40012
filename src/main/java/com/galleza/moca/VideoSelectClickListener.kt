/*
 * Toggles a video's selection from the grid: if ClickGuard.isFastClick does not report the view, a
 * main-dispatcher coroutine rejects videos that fail isInVideoRange, then rejects a second pick,
 * and otherwise flips the holder's selection, with the job passed to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.date.MediaImage as VideoMediaBean
import app.date.viewLifecycleJob
import app.ui.toast.ToastUtil
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoSelectClickListener(private val holder: MediaPickDialog.VideoHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("mediaPickDialog: videoPreview select click.${holder.adapterPosition}, ${holder.selectText.isSelected}"))
            // The range check runs before the count check. An out-of-range video therefore gets
            // the range toast, and its selection is left unchanged even if it is already selected.
            if (!holder.dialog.isInVideoRange(holder.mediaBean as VideoMediaBean)) {
                ToastUtil.showToastShort("视频时长不能小于${holder.dialog.videoRange.first}s或大于${holder.dialog.videoRange.last}s")
                return@launch
            }
            // With one video in videoSelected, tapping a different unselected video shows the
            // toast, while tapping the selected one still deselects it.
            if (holder.dialog.mediaPick.videoSelected.size >= 1 &&
                !holder.selectText.isSelected) {
                ToastUtil.showToastShort("最多只能选择一个视频")
                return@launch
            }
            holder.updateSelection(!holder.selectText.isSelected)
        }
        viewLifecycleJob(job, v)
    }
}
