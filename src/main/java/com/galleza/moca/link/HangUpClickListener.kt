package com.galleza.moca.link

import android.view.View
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The top-left hang-up button reuses the main hang-up button's click handling.
 */
internal class HangUpClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastDoubleClick(v)) return
        GlobalScope.launch(Dispatchers.Main) {
            Logger.info("用户点击左上角挂断按钮")
            activity.binding.linkHangup.performClick()
        }.viewLifecycleJob(v)
    }
}
