/*
 * After filtering rapid repeat taps, launches a main-thread coroutine asking the activity to
 * remove photo 1, mirroring the second-photo listener, which passes 2.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 删除第一张照片的点击事件监听器
internal class RemovePhotoOneListener(private val activity: AddHelloRecordActivity) : View.OnClickListener {

    // 点击事件
    override fun onClick(v: View) {
        // 快速点击检测，如果是快速点击则不执行任何操作
        if (ClickGuard.isFastClick(v)) {
            // Repeat taps stop here, before any removal is launched.
            return
        }
        // 在主线程中启动一个新的协程来执行删除照片的操作
        val coroutine = GlobalScope.launch(Dispatchers.Main) {
            // 删除第一张照片
            activity.removePhoto(1)
        }
        // 将协程与视图关联起来
        coroutine.viewLifecycleJob(v)
    }
}
