/*
 * Opens the user's own profile page when the avatar is clicked. A fast-click guard drops repeated
 * taps. A main-thread coroutine logs the click and hides the keyboard panel, and its job is passed
 * to viewLifecycleJob with the clicked view. A child coroutine on the activity's lifecycle scope
 * then starts the profile page.
 */
package com.galleza.moca

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设置点击我的头像的监听器
 *
 * 封装点击头像时隐藏键盘、延迟后跳转到自己的用户资料页的逻辑
 */
internal class InitBarClickListener(
    private val activity: IMMessageListActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        GlobalScope.launch(Dispatchers.Main) {
            Logger.d(formatLog("onMyUserAvatarClick(): $view"))
            // 隐藏键盘
            activity.hideKeyboardPanel()
            // 延迟跳转
            activity.lifecycleScope.launch {
                // Waits 100 ms after hiding the keyboard panel before starting the page. The wait
                // runs on lifecycleScope, so it is cancelled if the activity is destroyed first.
                delay(100)
                val myUserId = UserManager.ins().uid
                UserInfoActivity.Builder(
                    activity,
                    userId = myUserId,
                    from = "message"
                ).start()
            }
        }.viewLifecycleJob(view)
    }
}
