/*
 * Handles a back click: taps that ClickGuard flags as fast are dropped, otherwise a main-thread
 * coroutine logs the view and finishes the activity.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.coroutine.view.lifecycle.ViewJobBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BackClickListener(private val activity: IMMessageListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }

        // GlobalScope is not tied to the activity, so the job is handed to ViewJobBinder below.
        val job = GlobalScope.launch(Dispatchers.Main) {
            Logger.d("onBackClick(): $v".formatLog())

            activity.finish()
        }
        // 将协程与 view 绑定
        ViewJobBinder.bind(job, v)
    }
}
