/*
 * Opens the sort popup on click: fast repeat clicks are ignored, and otherwise showSortPopupWindow
 * runs on the main thread in a job passed to viewLifecycleJob together with the clicked view.
 */
package com.galleza.moca.message.intimacy

import android.view.View
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// 排序入口点击：防重复点击后在主线程弹出排序选择，任务与 view 绑定
internal class ShowSortPopupClickListener(private val fragment: IntimacyListFragment): View.OnClickListener{
    override fun onClick(view: View){
        if (ClickGuard.isFastClick(view)){
            return
        }

        val job: Job = GlobalScope.launch(Dispatchers.Main) {
            fragment.showSortPopupWindow()
        }
        viewLifecycleJob(job, view)
    }
}
