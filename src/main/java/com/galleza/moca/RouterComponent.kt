/*
 * Routes app-scheme links to registered BaseRoute handlers, after running named LoginProvider
 * check modules, and reports each outcome as LiveData<Boolean>. onCreate fills the two name-keyed
 * registries, checkModules and routes, which the companion functions read. A link passes through
 * routeToLink (host check and linking guard), then parseLink, then routeToUri (pname lookup), then
 * handleRoute (the route's own checks), then dispatchRoute. Each step hands its result to the next
 * through a MutableLiveData joined with onResponse. routeToLink also forwards its result into
 * mediatorResult, and each value posted there drains one entry of routerQueue.
 */
package com.galleza.moca

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.user.login.LoginProvider
import app.route.BaseRoute
import app.route.BrowserRoute
import app.route.ChargeRoute
import app.route.HomeRoute
import app.route.HomeTabRoute
import app.route.OnlineNoticeRoute
import app.route.OpenVoicePermissionRoute
import app.route.UserPageRoute
import app.route.UserProfileRoute
import app.route.VerificationRoute
import app.route.VerifyRoute
import app.route.WebRoute
import app.route.WhoVisitMeRoute
import app.route.ZmxyDeepLinkHandler
import app.autotrack.context.GlobalContext
import core.foundation.base.text.StringUtil
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import base.app.common.service.launch.IntentLauncher
import app.urlcheck.UrlUtil
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.check.AuthCheckModule
import com.galleza.moca.check.CompleteInfoCheckModule
import com.galleza.moca.check.HostCheckModule
import com.galleza.moca.check.LoginCheckModule
import com.galleza.moca.check.SexCheckModule
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.route.MessageListRoute
import com.galleza.moca.route.VideoCallRoute
import com.galleza.moca.util.toJson3
import java.lang.ref.WeakReference

class RouterComponent : AppModule() {

    companion object {
        private var routing = false

        val backward: MutableLiveData<Bundle> by lazy { MutableLiveData<Bundle>() }

        /**
         * When HomeActivity's tab config reports active, RouterActivity.RouteLauncher handles the
         * link. Otherwise the package's launch intent is started, carrying the link under "link"
         * and "notifyClick" = true. If the package manager returns no launch intent, nothing is
         * started and no result exists.
         */
        fun routeFromApplication(
            application: Application,
            link: String,
            needCheckModule: Boolean = true
        ) {
            if (HomeActivity.tabConfig.isHomeActive()) {
                Logger.i("RouterComponent-router-Application-HomeActivity is Alive")
                RouterActivity.RouteLauncher(
                    application,
                    link,
                    needCheckModule
                ).launch()
            } else {
                Logger.i("RouterComponent-router-Application-HomeActivity is not Alive")
                val pm = GlobalContext.getApplication().packageManager
                val launchIntent = pm.getLaunchIntentForPackage(GlobalContext.getApplication().packageName)
                if (launchIntent != null) {
                    launchIntent.putExtra("link", link)
                    launchIntent.putExtra("notifyClick", true)
                    IntentLauncher.start(application, launchIntent)
                }
            }
        }

        /**
         * The built link carries pname=homepage, so routeToLink's own fallback to this function
         * finds a pname and does not call it again.
         */
        fun routeToHomepage(activity: Activity): LiveData<Boolean> {
            return routeToLink(
                activity,
                UrlUtil.tag + "://app?pname=homepage"
            )
        }

        private fun appendTimestamp(link: String): String {
            return if (link.contains("&ts=")) {
                link
            } else {
                if (link.contains("?")) {
                    link + "&ts=" + System.currentTimeMillis()
                } else {
                    link + "?ts=" + System.currentTimeMillis()
                }
            }
        }

        /**
         * observeForever keeps this mediator active without a lifecycle owner, so every value it
         * posts runs flushRouterQueue. postValue delivers on the main thread, and several posts
         * made before that delivery arrive as only the last one.
         */
        private val mediatorResult: MediatorLiveData<Boolean> =
            MediatorLiveData<Boolean>().apply { observeForever { flushRouterQueue() } }

        /**
         * Only the first non-null value of data is forwarded; the source is removed right after,
         * so each routeToLink result triggers at most one queue flush.
         */
        private fun forwardResult(data: LiveData<Boolean>) {
            mediatorResult.apply {
                addSource(data) {
                    if (it != null) {
                        postValue(it)
                        removeSource(data)
                    }
                }
            }
        }

        /**
         * Returns false for an empty url or an empty pname; otherwise it is true only if a route
         * was registered under that pname.
         */
        fun isRegistered(url: String): Boolean {
            if (!TextUtils.isEmpty(url)) {
                val pname = getPnameFromUrl(url)
                if (!TextUtils.isEmpty(pname)) {
                    return routes.containsKey(pname)
                }
            }
            return false
        }

        /**
         * Goes to the homepage when getRunningTasks(5) gives null or an empty list, or when no
         * listed task has HomeActivity as its base activity. Used after a link could not be
         * matched, so the user is not left without a home screen.
         */
        private fun navigateHomeIfNeeded(activity: Activity) {
            val runningTasks: List<ActivityManager.RunningTaskInfo>? =
                getRunningTasks(5)
            var isNightHome = false
            if (runningTasks != null) {
                for (recentTaskInfo in runningTasks) {
                    Logger.d("\u540e\u53f0\u6808 topActivity: ${recentTaskInfo.topActivity}, runningNum: ${recentTaskInfo.numRunning}, baseActivity: ${recentTaskInfo.baseActivity}".logMessage())
                    if (recentTaskInfo.baseActivity?.className == HomeActivity::class.java.name) {
                        isNightHome = true
                    }
                }
            }
            if (runningTasks.isNullOrEmpty() || !isNightHome) {
                Logger.d("\u540e\u53f0\u6808 <1 || \u6267\u884c\u9996\u9875\u8df3\u8f6c".logMessage())
                routeToHomepage(activity)
            }
        }

        /**
         * Stops at the first name with no registered module and posts false to result. Modules
         * collected before that name stay in list, in the order given.
         */
        private fun collectCheckModules(
            list: MutableList<Any>, modelNames: Array<String>,
            result: MutableLiveData<Boolean>
        ) {
            for (name in modelNames) {
                val checkModel = checkModules[name]
                checkModel?.apply {
                    list.add(checkModel)
                } ?: run {
                    Logger.i("RouterComponent $name may not register".logMessage())
                    result.postValue(false)
                    return
                }
            }
        }

        /**
         * The list is declared as Any but only receives LoginProvider instances from
         * collectCheckModules. The head is removed before it runs, so the queue shrinks by one per
         * step. Each module reports into result, which is moduleChecker in checkModels.
         */
        private fun runNextCheckModule(
            list: MutableList<Any>, activity: Activity,
            uri: Uri?, result: MutableLiveData<Boolean>
        ) {
            if (list.isEmpty()) {
                Logger.i("RouterComponent moduleDoNext List can`t be empty".logMessage())
                return
            }
            val checkModel = list.removeAt(0)
            if (checkModel is LoginProvider) {
                Logger.d("RouterComponent \u6267\u884c\u4e0b\u4e00\u6b65 checkModel:${checkModel.getProviderName()}".logMessage())
                checkModel.requestLogin(activity, result, uri)
            }
        }

        /**
         * Example with names ["Login", "sex"]: the queue is [Login, sex]. Login runs and posts
         * false, so sex runs; sex posts false with the queue empty, so checkDone gets true. If
         * either one posts true, checkDone gets false.
         */
        fun checkModels(
            activity: Activity,
            modelName: Array<String>,
            uri: Uri? = null
        ): LiveData<Boolean> {
            val moduleQueue = ArrayList<Any>()
            val checkDone = MutableLiveData<Boolean>()
            collectCheckModules(moduleQueue, modelName, checkDone)

            // A module posts false to hand over to the next one; true ends the chain as failed
            val moduleChecker = MutableLiveData<Boolean>()
            // The lambda returns false while it starts the next module, and true once it has
            // posted the final result to checkDone.
            moduleChecker.observeForContinue {
                if (!it && moduleQueue.isNotEmpty()) {
                    runNextCheckModule(moduleQueue, activity, uri, moduleChecker)
                    false
                } else {
                    if (it) {
                        Logger.d("RouterComponent \u6743\u9650\u68c0\u6d4b\u5931\u8d25".logMessage())
                        checkDone.postValue(false)
                    } else {
                        Logger.d("RouterComponent \u6743\u9650\u68c0\u6d4b\u5b8c\u6210".logMessage())
                        checkDone.postValue(true)
                    }
                    true
                }
            }
            // Starts the chain with the first module. Each module reports into moduleChecker, and
            // that value decides whether the next module runs or the chain ends. With no module
            // names there is nothing to check, so checkDone is posted as passed.
            if (modelName.isEmpty()) {
                checkDone.postValue(true)
            }
            // With an empty queue (no names, or the first name unregistered), this call only logs.
            // moduleChecker then never gets a value, and checkDone keeps what was posted earlier.
            runNextCheckModule(moduleQueue, activity, uri, moduleChecker)
            return checkDone
        }

        /**
         * Whether the link is not empty and starts with the app scheme.
         */
        private fun isAppSchemeLink(s: String) = !StringUtil.isEmpty(s) && s.startsWith(UrlUtil.tag)

        private fun hasPname(url: String): Boolean {
            return getPnameFromUrl(url).isNotBlank()
        }

        fun parseLink(uri: String): Uri {
            if (!isAppSchemeLink(uri) || hasPname(uri)) {
                return Uri.parse(uri)
            }
            val oldUrl = UrlUtil.tag + "://"
            val newUrl = UrlUtil.tag + "://?"
            return Uri.parse(uri.replace(oldUrl, newUrl))
        }

        /**
         * The timestamp is added only to the intent's data URI, not to the link string the caller
         * keeps.
         */
        fun buildIntent(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(appendTimestamp(link)))

        private fun getPname(uri: Uri): String {
            return uri.getQueryParameter("pname") ?: uri.host ?: ""
        }

        fun getPnameFromUrl(url: String): String {
            return getPname(Uri.parse(url))
        }

        /**
         * Keyed by the names that routes list in hosts and that routeToLink passes as "host"; a
         * later registration under the same name replaces the earlier one.
         */
        private val checkModules = HashMap<String, LoginProvider>()

        fun registerCheckModule(name: String, checkModule: LoginProvider) {
            checkModules[name] = checkModule
        }

        private val routes = HashMap<String, BaseRoute>()

        /**
         * Entries are taken from the front in flushRouterQueue, one per value posted to
         * mediatorResult.
         */
        private val routerQueue = ArrayList<PendingRoute>()

        /**
         * Clears routing before it looks at the queue. Because routeToLink forwards its own result
         * into mediatorResult again, the queue drains one route at a time. The queued activity is
         * tried first, then AppStateComponent.currentActivity. If neither exists, the pending
         * result gets false.
         */
        private fun flushRouterQueue() {
            synchronized(RouterComponent::class.java) {
                routing = false
            }
            if (routerQueue.isEmpty()) {
                return
            }
            Logger.d("\u6267\u884c\u961f\u5217\u4e2d\u7684\u4e0b\u4e00\u4e2a route".logMessage())
            val route = routerQueue.removeAt(0)
            val data = route.activity.get()?.let {
                routeToLink(it, route.link, route.needCheckModule)
            } ?: run {
                val activity = AppStateComponent.currentActivity
                activity?.let {
                    routeToLink(
                        it,
                        route.link,
                        route.needCheckModule
                    )
                }
            }

            if (data == null) {
                Logger.i("route \u6ca1\u6709\u53ef\u7528 activity".logMessage())
            }
            if (data == null) {
                route.result.postValue(false)
            }
            data?.onResponse {
                route.result.postValue(it)
            }
        }

        /**
         * @param needCheckModule whether the route's check modules run before the jump
         */
        fun routeToLink(
            activity: Activity, link: String,
            needCheckModule: Boolean = true
        ): LiveData<Boolean> {
            val tabConfig = HomeActivity.tabConfig
            Logger.d("RouterComponent-router-activity-HomeActivity is Alive:${tabConfig.isHomeActive()} link:$link")
            if (!hasPname(link)) {
                return routeToHomepage(activity)
            }
            Logger.v("RouterComponent-router-activity-HomeActivity is Alive:${tabConfig.isHomeActive()} link:$link")
            synchronized(RouterComponent::class.java) {
                routing = true
            }
            val routeResult = MutableLiveData<Boolean>()
            Logger.w("RouterComponent-\u6267\u884c\u57df\u540d\u68c0\u67e5")
            val hostResult = checkModels(activity, arrayOf("host"))
            hostResult.onResponse {
                if (!it) {
                    Logger.i("\u57df\u540d\u68c0\u67e5\u5931\u8d25".logMessage())
                    routeResult.postValue(it)
                } else {
                    Logger.v("\u5f00\u59cb\u8df3\u8f6c activity: ${activity::class.simpleName} link=$link".logMessage())

                    if (VideoLinkOne2OneActivity.isLinking()) {
                        Logger.d("\u8fde\u9ea6\u4e2d\u7981\u6b62\u7edf\u8df3".logMessage())
                        ToastUtil.showToastRes(R.string.live_linking_no_switch)
                        routeResult.postValue(true)
                        return@onResponse
                    }

                    Logger.i("\u6b63\u5e38\u8df3\u8f6c link=$link".logMessage())
                    val uri = parseLink(link)
                    routeToUri(
                        activity,
                        uri,
                        activity.javaClass.simpleName,
                        needCheckModule
                    ).onResponse {
                        routeResult.postValue(it)
                    }
                }
            }

            forwardResult(routeResult)
            return routeResult
        }

        /**
         * A null activity, a blank pname or an unregistered pname all post false. The last two
         * also call navigateHomeIfNeeded first.
         */
        private fun routeToUri(
            activity: Activity?, uri: Uri,
            extra: Any?, needCheckModule: Boolean
        ): LiveData<Boolean> {
            val routeResult = MutableLiveData<Boolean>()
            if (activity == null) {
                Logger.d("RouterComponent activity \u4e3a\u7a7a \u8df3\u8f6c\u5931\u8d25".logMessage())
                routeResult.postValue(false)
                return routeResult
            }

            Logger.d("RouterComponent \u8fdb\u5165\u8df3\u8f6c\u903b\u8f91".logMessage())

            val pname = getPname(uri)
            if (pname.isBlank()) {
                Logger.d("RouterComponent \u5bf9\u5e94 pname \u6ca1\u6709\u6ce8\u518c".logMessage())
                navigateHomeIfNeeded(activity)
                routeResult.postValue(false)
                return routeResult
            }

            val route = routes[pname]
            if (route == null) {
                Logger.d("RouterComponent pname: $pname \u6ca1\u6709\u6ce8\u518c\u5bf9\u5e94 router".logMessage())
                navigateHomeIfNeeded(activity)
                routeResult.postValue(false)
            } else {
                handleRoute(
                    route,
                    routeResult,
                    needCheckModule,
                    activity,
                    uri,
                    extra
                )
            }
            return routeResult
        }

        /**
         * Checks run only when the route is enabled and the caller asked for them; the route's
         * hosts serve as the check module names. A failed check posts false straight to result, so
         * the success and failure logging in routeResult's handler runs only after dispatch.
         */
        private fun handleRoute(
            route: BaseRoute, result: MutableLiveData<Boolean>,
            needCheckModule: Boolean, activity: Activity, uri: Uri?, extra: Any?
        ) {
            val hosts = route.hosts
            val routeResult = MutableLiveData<Boolean>()
            routeResult.onResponse {
                if (it) {
                    Logger.d("RouterComponent router \u8df3\u8f6c\u6210\u529f".logMessage())
                } else {
                    Logger.d("RouterComponent router \u8df3\u8f6c\u5931\u8d25".logMessage())
                }
                result.postValue(it)
            }

            if (route.isEnabled && needCheckModule) {
                Logger.v("RouterComponent \u8df3\u8f6c\u524d\u68c0\u6d4b\u6a21\u5757\u5217\u8868 ${toJson3(hosts)}".logMessage())
                checkModels(activity, hosts, uri).onResponse { allValid ->
                    if (allValid) {
                        dispatchRoute(route, activity, uri, extra, routeResult)
                    } else {
                        Logger.d("RouterComponent \u6743\u9650\u68c0\u6d4b\u5931\u8d25 \u8df3\u8f6c\u5931\u8d25".logMessage())
                        result.postValue(false)
                    }
                }
            } else {
                dispatchRoute(route, activity, uri, extra, routeResult)
            }
        }

        /**
         * Every name in route.routeNames first gets openRoute on its registered route, and names
         * with no route are skipped. The main route then handles the uri, with Uri.EMPTY standing
         * in for null, and reports through result.
         */
        private fun dispatchRoute(
            route: BaseRoute, context: Context, uri: Uri?, extra: Any?,
            result: MutableLiveData<Boolean>
        ) {
            route.routeNames.forEach {
                routes[it]?.openRoute(context, extra)
            }
            route.handleRoute(context, uri ?: Uri.EMPTY, extra, result)
        }

        /**
         * Keyed by pname as getPname extracts it. Registering the same name again replaces the
         * earlier route.
         */
        fun registerRoute(pName: String, route: BaseRoute) {
            routes[pName] = route
        }
    }

    /**
     * All lateinit fields must be assigned before flushRouterQueue reads the entry. The
     * WeakReference lets a queued route hold its activity without keeping it alive; a cleared
     * reference falls back to the current activity.
     */
    class PendingRoute {
        lateinit var result: MutableLiveData<Boolean>
        lateinit var activity: WeakReference<Activity>
        lateinit var link: String
        var needCheckModule = false
    }

    /**
     * Both registries are filled here, so routes resolved before this module's onCreate find no
     * check modules or routes.
     */
    override fun onCreate(application: Application) {
        super.onCreate(application)
        registerCheckModules()
        registerRoutes()
    }

    private fun registerCheckModules() {
        // routeToLink always requests "host", so that name must stay registered; the other names
        // must match what routes list in hosts.
        registerCheckModule("host", HostCheckModule())
        registerCheckModule("Login", LoginCheckModule())
        registerCheckModule("sex", SexCheckModule())
        registerCheckModule("info_complete", CompleteInfoCheckModule())
        registerCheckModule("auth", AuthCheckModule())
    }

    private fun registerRoutes() {
        // Each key is the pname a link must carry, as query parameter or host, to reach that
        // route; isRegistered and routeToUri look routes up by these keys.
        registerRoute("zmxy", ZmxyDeepLinkHandler())
        registerRoute("message", MessageListRoute())
        registerRoute("homepage", HomeRoute())
        registerRoute("verify", VerifyRoute())
        registerRoute("charge", ChargeRoute())
        registerRoute("userpage", UserPageRoute())
        registerRoute("videocall", VideoCallRoute())
        registerRoute("web", WebRoute())
        registerRoute("hometab", HomeTabRoute())
        registerRoute("verification", VerificationRoute())
        registerRoute("userprofile", UserProfileRoute())
        registerRoute("whovisitme", WhoVisitMeRoute())
        registerRoute("onlinenotice", OnlineNoticeRoute())
        registerRoute("open_voice_permission", OpenVoicePermissionRoute())
        registerRoute("browser", BrowserRoute())

    }
}
