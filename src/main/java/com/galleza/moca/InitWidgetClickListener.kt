/*
 * Handles a click on the edit screen by asking the server whether the portrait may be updated,
 * then continuing to the portrait flow or showing the failure message.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.api.UserInfoApi
import app.date.viewLifecycleJob
import app.network.base.ErrorReporter
import com.galleza.moca.util.reqWithScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 编辑界面控件点击监听：头像可更新的检查通过后，打开拍照/相册选择
 */
internal class InitWidgetClickListener(private val fragment: UserInfoEditFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Drops taps that ClickGuard reports as coming too quickly after the last one.
        if (ClickGuard.isFastClick(view)) {
            return
        }
        // The request runs on the main thread, and the job is handed to viewLifecycleJob together
        // with the clicked view.
        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
            fragment.reqWithScope(UserInfoApi::class.java, { checkPortraitUpdate() },
                {
                    fragment.doWhenCanUpdatePortrait()
                }, {
                    val detail = it.message
                    // Falls back to a fixed string resource when the error message is null, empty
                    // or only whitespace.
                    ToastUtil.showToastShort(if (detail.isNullOrBlank()) fragment.getString(2131821596) else detail)
                }, reqBackClass = ErrorReporter::class.java)
        }, view)
    }
}
