/*
 * Click listener for the second photo slot that drops rapid repeat taps and otherwise uses a
 * main-thread coroutine to call the activity's removePhoto with index 2.
 */
package com.galleza.moca.activity

import android.view.View
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 删除第二张照片的监听器
internal class RemovePhotoTwoListener(private val activity: AddHelloRecordActivity) : View.OnClickListener {

    // 点击事件处理
    override fun onClick(v: View) {
        // 判断是否为快速点击，若是则直接返回
        if (ClickGuard.isFastClick(v)) {
            // No coroutine is launched for a filtered tap.
            return
        }
        // 在主线程中启动协程
        val coroutine = GlobalScope.launch(Dispatchers.Main) {
            // 调用删除第二张照片的方法
            activity.removePhoto(2)
        }
        // 将协程与视图绑定在一起
        coroutine.viewLifecycleJob(v)
    }
}
