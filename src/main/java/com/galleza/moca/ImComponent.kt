/*
 * Hooks the IM store into the app lifecycle: creation (when logged in) and each move to the
 * background call onStandby, which opens ImCenter's repository for the current uid and syncs
 * conversations. Start-up prunes unreplied conversations. startKeepLive separately runs a timed
 * keep-alive report whose subscription is held in keepLiveSubscription, the one piece of mutable
 * state here, and onDestroy releases both the repository and that subscription.
 */
package com.galleza.moca

import android.app.Application
import com.galleza.common.network.domain.DomainManager
import com.galleza.moca.base.AppStateComponent
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.autotrack.context.GlobalContext
import app.sdk.core.component.AppModule
import app.autotrack.core.atom.HttpWorkerWrapper
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger
import app.network.request.RequestConfig.UrlConfig
import app.network.response.ApiResult
import app.home.ImCenter
import app.voice3.ActiveApi
import app.date.OverlayPermissionChecker
import app.network.base.ErrorReporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ImComponent : AppModule() {
    override fun onCreate(application: Application) {
        super.onCreate(application)
        if (UserManager.ins().isLoggedIn) {
            onStandby()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ImCenter.releaseRepo()
        // Null when startKeepLive never ran or returned early for lack of a logged-in user; the
        // safe call then does nothing.
        keepLiveSubscription?.unsubscribe()
    }


    override fun onAppStartUp() {
        super.onAppStartUp()
        // Waits one second after start-up before pruning the unreplied conversations beyond
        // unReplyMaxSaveNum, off the calling thread.
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            ImCenter.deleteConversationsByType(AppConfigManager.unReplyMaxSaveNum)
        }
    }

    /**
     * Synchronized on the object so concurrent callers cannot interleave one call's initRepo with
     * another's syncConversations.
     */
    @Synchronized
    fun onStandby() {
         Logger.debug("ImComponent.onStandby()")
        ImCenter.apply {
            initRepo(UserManager.ins().uid)
            syncConversations(null)
        }
    }

    override fun onBackground() {
        super.onBackground()
        onStandby()
    }

    var keepLiveSubscription : Subscription? = null
    fun startKeepLive() {
        // Without a logged-in user nothing is scheduled and any earlier subscription is left as it
        // is.
        if (!UserManager.ins().isLoggedIn){
            return
        }
        // First tick at 6 s, then every 60 s; ticks count from 0, so the reports get liveId 1 at 6
        // s, 2 at 66 s, 3 at 126 s.
        keepLiveSubscription =
            Observable.interval(6000L, 60000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureDrop()
            .concatMap {
                // While no domain is available the tick completes empty and the next tick tries
                // again.
                if (!DomainManager.getInstance().domainAvailable()) {
                    Observable.empty<ApiResult<String>>()
                } else {
                    reportKeepLive(it + 1)
                        .doOnSubscribe(Action0 {} )
                        .doOnError(Action1<Throwable> { } )
                        .doOnCompleted(Action0 {} )
                }
            }.subscribe(DefaultSubscriber("Report keep live error."))
    }

    private fun reportKeepLive(liveId: Long): Observable<ApiResult<String>> {
        Logger.debug("IMComponent.reportKeepLive():$liveId");
        // float_win is 1 only when the overlay permission is granted, and mod, set below, is 1 in
        // the foreground and 0 in the background.
        val floatWin = if (OverlayPermissionChecker.getInstance()
                        .hasPermission(GlobalContext.getAppContext())) 1 else 0
        return HttpWorkerWrapper.get(
            KeepLiveParam().apply {
                mod = if (!AppStateComponent.isBackground()) 1 else 0
                float_win = floatWin
            },
            ApiResult(String::class.java),
            null,
            // CacheType.NO_CACHE
            0
        )
    }

    @UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/daily/keepalive")
    class KeepLiveParam(var l_long: String = "0", var l_lati: String = "0", var liveid: String = "0",
    var mod: Int = 0, var float_win: Int = 0) : ParamEntity()

    @UrlConfig(builder = InkeDefineUrlBuilder::class, url = "App_HOST/api/v2/message/recv_strangers", isRetry = true)
    internal class IMStandbyParam(val id: String = UserManager.ins().uid.toString()) : ParamEntity()

    /**
     * uid defaults to 0; both values go to ActiveApi.setActive, with failures handed to
     * ErrorReporter.
     */
    fun updateUserActive(type:Int,uid:Int = 0){
        RetrofitManager.request(ActiveApi::class.java, { setActive(type, uid) }, reporterClass = ErrorReporter::class.java)
    }
}
