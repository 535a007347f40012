package com.galleza.moca

import android.view.View
import app.ui.toast.ToastUtil
import app.ui.click.ClickGuard
import app.shared.media.util.VideoMediaBean
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Toggles selection of one video in the picker, but only for a video whose duration is in range
 * and only while no other item is already picked.
 */
class VideoPreviewClickListener(
    private val holder: MediaPickDialog.VideoPreviewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Repeated taps inside the guard window are dropped, so one burst toggles only once.
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            val dialog = holder.dialog
            // The duration check runs before the count check, so an out-of-range video always gets
            // the duration message, even when another item is already picked.
            if (!dialog.checkVideoRange(holder.mediaBean as VideoMediaBean)) {
                ToastUtil.showToastShort("视频时长不能小于${dialog.videoRange.minSeconds()}s或大于${dialog.videoRange.maxSeconds()}s")
                return@launch
            }
            // One picked item blocks selecting a new one, while tapping the already selected item
            // still passes through so it can be deselected.
            if (dialog.pick().selectedMedias().size >= 1 && !holder.selectText.isSelected) {
                ToastUtil.showToastShort("最多只能选择一个视频")
                return@launch
            }
            holder.updateSelection(!holder.selectText.isSelected)
        }
        viewLifecycleJob(job, v)
    }
}
