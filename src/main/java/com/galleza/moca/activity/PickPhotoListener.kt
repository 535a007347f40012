/*
 * Handles taps on the pick-photo view by skipping rapid repeat taps and otherwise launching a
 * main-thread coroutine that calls the activity's permission-and-pick routine.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 定义一个类，实现接口View.OnClickListener
internal class PickPhotoListener(private val activity: AddHelloRecordActivity) : View.OnClickListener {

    // 重写onClick方法，当视图被点击时调用
    override fun onClick(v: View) {
        // 判断是否为快速点击，如果是则直接返回
        if (ClickGuard.isFastClick(v)) {
            // Returning before launch means a rapid repeat tap starts no coroutine.
            return
        }

        // 启动一个协程，并在主线程中执行
        val coroutine = GlobalScope.launch(Dispatchers.Main) {
            // 判断视图是否可见，如果视图可见则调用callCheckPermissionAndPick方法
            if (v.visibility == View.VISIBLE) {
                // Visibility is read when the coroutine runs, not at tap time.
                activity.checkPermissionAndPick()
            }
        }

        // 将协程与视图绑定
        coroutine.viewLifecycleJob(v)
    }

}
