/*
 * Sets up process-wide services in two phases and supplies a shared video cache proxy.
 * attachBaseContext runs first: it configures MMKV and the locale delegate, wraps the base context
 * so resources follow the chosen language, installs MultiDex, and hands the application to the
 * global context holders and components. onCreate then starts Firebase, configures the domain
 * manager, creates all components and marks them ready only if a domain is already available, then
 * runs deferred initializers. The same locale delegate serves attachBaseContext, getResources and
 * onConfigurationChanged. Domain request results go to DomainRequestMonitor, which sends or queues
 * a tracking record for each one.
 */
package com.galleza.moca.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.multidex.MultiDex

import app.device2.ProcessUtils
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.components.ComponentCenter
import app.components.TrackQueue
import app.voice2.LocaleUtils
import app.user.repo.UserRepositoryContext
import app.startup.init.core.DeferredInitializer
import app.startup.init.core.EarlyInitializer
import app.util.common.init.AppContext
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.danikula.videocache.HttpProxyCacheServer
import com.galleza.common.network.domain.DomainConfig
import com.galleza.common.network.domain.DomainManager
import com.galleza.common.network.domain.request.OnDomainRequestCallback
import com.galleza.moca.R
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.tracker.Trackers
import com.quavatro.ingkee.mechanism.track.codegen.TrackHostsNetMoni
import com.tencent.mmkv.MMKV
import com.google.firebase.FirebaseApp

class InKeApplication : Application() {
    /**
     * One delegate for the app's lifetime, so the language set in attachBaseContext also drives
     * later resource lookups and configuration changes.
     */
    private val localeWrapper = LocalizationApplicationDelegate()
    /**
     * Null until the first getOrCreateProxyServer call builds it, then reused.
     */
    private var proxyServer: HttpProxyCacheServer? = null

    override fun attachBaseContext(base: Context) {
        InkeConfig.setIsDebugPkg(false)
        MMKV.initialize(base)
        Logger.info("Default Locale -> ${LocaleUtils.getLocale(base)}")
        // The default language must be set before the delegate wraps the context below, otherwise
        // the wrapped context would not use it.
        localeWrapper.setDefaultLanguage(base, LocaleUtils.getLocale(base))
        super.attachBaseContext(localeWrapper.attachBaseContext(base))
        // Runs after super.attachBaseContext, because MultiDex needs the base context to be
        // attached.
        MultiDex.install(this)
        // Set here, before onCreate, so the components attached below can already reach the
        // application; onCreate sets it again.
        GlobalContext.attachApplication(this)
        GlobalContext.initContext(this)
        initChannelConfig()
        AppContext.init(this)
        UserRepositoryContext.setContext(this)
        ComponentCenter.attachAll(this)
        // WebView.setDataDirectorySuffix exists only from API 28 and must run before any WebView
        // is used in the process. Each tagged process gets its own WebView data directory, and an
        // empty tag keeps the default one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ProcessUtils.getProcessTag().let { processTag ->
                Logger.debug("InKeApplication#attachBaseContext():$processTag")
                if (!TextUtils.isEmpty(processTag)) {
                    WebView.setDataDirectorySuffix(processTag)
                }
            }

        }
    }

    fun initChannelConfig() {
        InkeConfig.initChannelConfig()
    }

    /**
     * The L makes the size a Long: 1024 * 1024 * 1024 = 1,073,741,824 bytes, a 1 GiB cache limit.
     */
    private fun buildProxyServer(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024L)
                .build()
    }

    companion object {
        /**
         * Runs once when the class is loaded, before any instance is created or attachBaseContext
         * runs.
         */
        init {
            EarlyInitializer.init()
        }

        // Lazily creates the shared video cache proxy on the application instance
        fun getOrCreateProxyServer(context: Context): HttpProxyCacheServer {
            // Throws ClassCastException if the application context is not an InKeApplication.
            val application = context.applicationContext as InKeApplication
            return application.proxyServer
                    ?: application.buildProxyServer().also {
                        application.proxyServer = it
                    }
        }
    }

    /**
     * Every resource lookup goes through the locale delegate, so strings match the chosen
     * language, not the system one.
     */
    override fun getResources(): Resources {
        return localeWrapper.getResources(this, super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the delegate apply the chosen locale again after a system configuration change.
        localeWrapper.onConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()
        // As the Firebase AAR's FirebaseInitProvider does before the application's onCreate (its manifest isn't merged here).
        FirebaseApp.initializeApp(this)
        GlobalContext.attachApplication(this)
        GlobalContext.initContext(this)

        // The key comes from a string resource, and the test-environment flag turns on both
        // develop mode and logging for domain requests.
        val domainConfig = DomainConfig.Builder()
                .addParam("key", GlobalContext.getString(R.string.DOMAIN_KEY))
                .setApiPath("/api/appconfig/get_raw")
                .setDomains("203.0.113.10", "203.0.113.20")
                .setDevelopEnv(InkeConfig.useTestEnv())
                .setLoggable(InkeConfig.useTestEnv())
                .setRequestCallback(DomainRequestMonitor.instance)
                .build()
        DomainManager.getInstance().init(this, domainConfig)
        // Components are always created, but readyAll runs here only if a domain is already
        // available; otherwise nothing in this method marks them ready.
        ComponentCenter.createAll(this)
        if (DomainManager.getInstance().domainAvailable()) {
            Logger.debug("secretUrl：*********ComponentCenter.onAppReady********")
            ComponentCenter.readyAll(this)
        }

        // Runs last, after components are created and possibly readied.
        DeferredInitializer.run()
    }

    override fun onTerminate() {
        super.onTerminate()
        ComponentCenter.stopAll()
    }

    // Tracks each domain request; queued while no domain is available yet
    private class DomainRequestMonitor : OnDomainRequestCallback {

        /**
         * Requests with a null or empty ip are dropped. cost becomes the record's duration and
         * resultCode its status code.
         */
        override fun onRequestEnd(ip: String?, resultCode: Int, cost: Long, s: String?) {
            if (TextUtils.isEmpty(ip)) {
                return
            }

            val monitor = TrackHostsNetMoni()
            monitor.duration = cost
            monitor.statusCode = resultCode
            monitor.ip = ip

            // Records made before any domain is available are held in TrackQueue rather than sent.
            if (DomainManager.getInstance().domainAvailable()) {
                Trackers.sendTrackData(monitor)
            } else {
                TrackQueue.enqueue(monitor)
            }
        }

        companion object {
            /**
             * The single instance passed to DomainConfig as the request callback.
             */
            val instance = DomainRequestMonitor()
        }
    }
}
