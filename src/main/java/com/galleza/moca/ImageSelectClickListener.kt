/*
 * Toggles an image's selection from the grid: if ClickGuard.isFastClick does not report the view,
 * a main-dispatcher coroutine checks the dialog's imageSelected count against maxSelectNum, then
 * either shows a toast or flips the holder's selection.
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

class ImageSelectClickListener(private val holder: MediaPickDialog.ImageHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.debug(formatLog("select click.${holder.adapterPosition}, ${holder.selectText.isSelected}"))
            // The cap blocks only new picks. With maxSelectNum 3 and 3 chosen, tapping an
            // unselected image shows the toast and returns, while tapping a selected image still
            // deselects it.
            if (holder.dialog.mediaPick.imageSelected.size >= holder.dialog.maxSelectNum &&
                !holder.selectText.isSelected) {
                ToastUtil.showToastShort("最多选择${holder.dialog.maxSelectNum}张图片")
                return@launch
            }
            holder.updateSelection(!holder.selectText.isSelected)
        }
        viewLifecycleJob(job, v)
    }
}
