package com.galleza.moca.link

import android.view.View
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The top-left hang-up button runs the main hang-up button's handling (both are the view
 * link_hangup, so clicking that view from here would only come back to this listener).
 */
internal class HangUpClickListener(private val activity: VideoLinkOne2OneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastDoubleClick(v)) return
        GlobalScope.launch(Dispatchers.Main) {
            Logger.info("用户点击左上角挂断按钮")
            activity.onLinkHangupClick()
        }.viewLifecycleJob(v)
    }
}
