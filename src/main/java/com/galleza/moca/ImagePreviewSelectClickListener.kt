/*
 * Toggles an image's selection inside the preview list while capping the total at the dialog's
 * maxSelectNum, using the mediaPick.imageSelected list that the dialog holds.
 */
package com.galleza.moca

import android.view.View
import app.date.viewLifecycleJob
import app.ui.toast.ToastUtil
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImagePreviewSelectClickListener(private val holder: MediaPickDialog.ImagePreviewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("select click.${holder.adapterPosition}, ${holder.selectText.isSelected}"))
            // Only adding is capped, and deselecting always passes. For example, with maxSelectNum
            // 9 and 9 images chosen, an unselected item gets the toast and stays unselected, but a
            // selected one can still be cleared.
            if (holder.dialog.mediaPick.imageSelected.size >= holder.dialog.maxSelectNum &&
                    !holder.selectText.isSelected) {
                ToastUtil.showToastShort("最多选择${holder.dialog.maxSelectNum}张图片")
                return@launch
            }
            // The new state is the inverse of selectText.isSelected, so that view's selected flag
            // is the source of truth for this item.
            holder.updateSelection(!holder.selectText.isSelected)
        }
        viewLifecycleJob(job, v)
    }
}
