/*
 * Polls the server about once a minute for how many times and when the logged-in user was viewed,
 * and publishes the result through accessTimeLiveData and watchMeCount. onCreate queues
 * AppReadyTask five seconds later, and that task starts polling only when a user is logged in.
 * Each fetch schedules the next refresh before it sends its request, so the loop keeps running
 * until stopNotice or restartNow clears the handler queue. The started flag stops startIfLoggedIn
 * from launching a second loop, and stopNotice clears the flag.
 */
package com.galleza.moca.message.watch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.http.AccessTimeBean
import com.cynorex.network.RetrofitManager
import app.api.AccessApi
import app.sdk.core.component.AppModule
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.handler.ThreadHandlers

object WatchMeNoticeHelper : AppModule() {

    /**
     * Lazy, so the handler's create call runs only when the handler is first used.
     */
    private val handlerLazy = lazy { ThreadHandlers.create("recently_watch_me_num") }
    private val handler get() = handlerLazy.value
    private val callbackLazy = lazy { RefreshTask }
    private val refreshRunnable get() = callbackLazy.value

    //对用户展示的最后一次看你信息里面包括数量和时间
    val accessTimeLiveData = MutableLiveData<AccessTimeBean>()
    //记录看你的次数
    var watchMeCount = 0
    private var started = false

    override fun onCreate(application: Application) {
        super.onCreate(application)
        handler.postDelayed(AppReadyTask,5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        watchMeCount = 0
        stopNotice()
    }

    fun fetchWatchMeNum() {
        // This is scheduled before the background check and the request, so polling keeps going
        // every 60 seconds while the app is in the background and after failed requests.
        handler.postDelayed(refreshRunnable, 60_000)

        if (AppStateComponent.isBackground()) {
            return
        }

        // If a success response has null data, nothing changes. On error, observers get a zeroed
        // AccessTimeBean, but watchMeCount keeps its previous value.
        RetrofitManager.request(AccessApi::class.java,
                call = { getAccessTimes(UserManager.ins().uid) },
                success = {
                    val bean = it.data
                    if (bean != null) {
                        //对用户展示的看我时间
                        accessTimeLiveData.postValue(bean)
                        //看我次数，这里只记次数
                        watchMeCount = bean.times
                    }
                },
                error = {
                    accessTimeLiveData.postValue(AccessTimeBean(0, 0))
                })
    }

    fun resetWatchMeNum() {
        //重置watchMeCount和accessTimeLiveData
        watchMeCount = 0
        accessTimeLiveData.postValue(AccessTimeBean(0, 0))
    }

    fun startIfLoggedIn() {
        if (started) {
            return
        }
        val userManager = UserManager.ins()
        if (!userManager.isLoggedIn()) {
            Logger.d("test/WatchMe notice is not login")
            return
        }
        started = true
        Logger.d("test/WatchMe notice helper start")
        // Removing the callback first leaves at most one refresh pending from this call.
        handler.removeCallbacks(refreshRunnable)
        handler.post(refreshRunnable)
    }

    /**
     * Cancels the pending refreshes and fetches the watch me num at once,
     * unless the app is in background.
     */
    fun restartNow() {
        if (AppStateComponent.isBackground()) {
            return
        }
        Logger.d("test/WatchMe notice helper start now")
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacksAndMessages(null)
        // fetchWatchMeNum requeues the next refresh itself, so polling resumes after the queue was
        // cleared.
        fetchWatchMeNum()
    }

    fun stopNotice() {
        Logger.d("test/WatchMe notice helper stop")
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacksAndMessages(null)
        // Cleared so that a later startIfLoggedIn can start the loop again.
        started = false
    }

}
