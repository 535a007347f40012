/*
 * Runs the view holder's current click action on the main thread and ignores repeat clicks that
 * come too fast.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 普通信息ViewHolder的点击监听类，在主线程执行ViewHolder的点击操作。
 */
internal class NormalInfoVHClickListener(private val holder: UserInfoEditFragment.NormalInfoVH) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) {
            return
        }

        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
            // The action is read when the coroutine runs, not when the click arrives, so the
            // holder's latest action is used; a null action does nothing.
            val action = holder.clickAction
            action?.invoke()
        }, view)
    }
}
