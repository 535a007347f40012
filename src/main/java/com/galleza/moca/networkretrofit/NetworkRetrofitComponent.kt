/*
 * Sets up the app's shared networking when the application is created. It configures the Retrofit
 * manager's OkHttp client with a query-parameter interceptor, a logger and, in debug packages, a
 * file logger, plus an IO-pool dispatcher and DNS optimization, and it installs an error toast and
 * a success check on responses. A global response handler reads an error code from any failure and
 * opens the session-expired screen for codes 604 and 5007. SVGA animations load through their own
 * cached OkHttp client, built by a factory. Hosts switch to the configured App, Upload and Pay
 * hosts at creation and again on start, but only while the domain manager reports a domain
 * available.
 */
package com.galleza.moca.networkretrofit

import android.app.Application
import com.galleza.common.network.domain.DomainManager
import com.galleza.moca.R
import com.galleza.moca.formatLog
import com.galleza.moca.login.LoginSessionExpireActivity
import com.galleza.svgaplayer.SvgaLoader
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.ikdnsoptimize.adapter.DnsOptimizeAdapter
import com.quavatro.ingkee.ikdnsoptimize.core.DnsConfigHelper
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.network.quality.HttpEventListener
import app.components.ComponentCenter
import i.j.d.network.DefaultUrlFactory
import i.j.d.network.NetworkLogInterceptor
import i.j.d.network.QueryParamInterceptor
import i.j.d.network.UrlProvider
import app.svga.pipeline.SvgaLoaderFactory
import app.svga.pipeline.SvgaLoaderProvider
import app.svga.pipeline.util.SvgaUtils
import lib.common.svga.http.CacheDirProvider
import lib.common.svga.http.ClientConfigurer
import lib.common.svga.http.HeaderInterceptor
import app.network.base.ApiResponse
import lib.net.response.ResponseHub
import app.autotrack.AutoTrackComponent
import app.base.core.config.AppConfig
import app.sdk.core.component.AppModule
import i.p.c.l.atom.AtomManager
import app.autotrack.context.GlobalContext
import app.autotrack.util.concurrent.ThreadPools
import app.ui.toast.ToastUtil
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.lang.reflect.Field

class NetworkRetrofitComponent : AppModule() {
    override fun onAppCreate(application: Application) {
        // DNS解析优化
        DnsConfigHelper.getInstance()

        RetrofitManager.apply {
            // The initializer receives the builder when the manager builds its client. Application
            // interceptors run in the order they are added, so the logger sees each request after
            // QueryParamInterceptor has handled it.
            setOkHttpClientInitializer { builder: OkHttpClient.Builder ->
                builder.addInterceptor(
                    QueryParamInterceptor {
                        // Passed as a lambda, so the interceptor reads the param map each time it
                        // calls this rather than getting one snapshot taken here.
                        AtomManager.getInstance().paramMap
                    }
                )
                // 打印okHttp请求参数
                builder.addInterceptor(HttpLoggingInterceptor{ message ->
                    ComponentCenter.logDebug("okHttp: $message")
                }.also {
                    // Debug packages log full headers and bodies; other builds log only the
                    // request and response lines.
                    it.setLevel(
                        if (InkeConfig.isDebugPkg){
                            HttpLoggingInterceptor.Level.BODY
                        } else {
                            HttpLoggingInterceptor.Level.BASIC
                        }
                    )
                })
                if (InkeConfig.isDebugPkg) {
                    builder.addInterceptor(NetworkLogInterceptor(GlobalContext.getAppContext().filesDir))
                }

                // Calls run on the shared IO thread pool instead of OkHttp's own executor.
                builder.dispatcher(Dispatcher(ThreadPools.IO_THREAD_POOL.get()))
                UrlProvider.initTrackers(application)
                builder.eventListenerFactory(HttpEventListener.FACTORY)
                // Gets the builder itself, so it may still change the builder; it runs after the
                // dispatcher and event listener are set.
                DnsOptimizeAdapter.build(application, builder, DefaultUrlFactory)
            }
            // Any request error shows the same short generic error toast.
            setErrorHandler {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.common_error_tips))
            }
            // Objects that are not an ApiResponse always pass; an ApiResponse passes only with
            // error code 0, so a response with code 604 yields false.
            setResponseTransformer { it !is ApiResponse<*> || it.getErrorCode() == 0}
            // Same host switch as updateHosts, but it does not refresh the auto-track config.
            if (DomainManager.getInstance().domainAvailable()) {
                ComponentCenter.logDebug(formatLog("changeHost():true"))
                changeHost(
                    mapOf(
                        "App_HOST" to AppConfig.getHost("App_HOST"),
                        "Upload_HOST" to AppConfig.getHost("Upload_HOST"),
                        "Pay_HOST" to AppConfig.getHost("Pay_HOST"),
                    ),
                    "App_HOST"
                )
            }
        }
        // Receives any failure object and always returns false. The code starts at -1, so an
        // object with no readable errorCode falls through to the else branch.
        ResponseHub.handlers.add { throwable: Any? ->
            var code = -1
            var msg: String? = null
            if (throwable is ApiResponse<*>) {
                msg = throwable.getErrorMsg()
                code = throwable.getErrorCode()
            } else {
                // 非 ApiResponse 类型，通过反射读取 errorCode / errorMsg
                try {
                    // Only fields declared on the object's own class are read, not inherited ones.
                    // A null input gives null fields and leaves code at -1. An exception, such as
                    // errorMsg not being a String, stops the scan and keeps what was already read.
                    val fields: Array<Field>? = throwable?.javaClass?.declaredFields
                    fields?.forEach { f: Field ->
                        f.isAccessible = true
                        when (f.getName()) {
                            "errorMsg" -> msg = f[throwable] as String
                            "errorCode" -> code = f.getInt(throwable)
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
            when (code) {
                // Code 604 opens the session-expired screen with no message; 5007 passes msg, or
                // an empty string when none was read.
                604 -> {
                    LoginSessionExpireActivity.Builder(GlobalContext.getApplication()).start()
                }
                5007 -> {
                    LoginSessionExpireActivity.Builder(GlobalContext.getApplication(), msg ?: "")
                        .start()
                }

                else -> {
                    // do nothing
                }
            }
            false
        }

        SvgaLoaderProvider.setFactory(object : SvgaLoaderFactory {
            // Each call builds a new loader with its own OkHttp client and Cache over the same
            // cache directory.
            override fun createLoader(): SvgaLoader {
                return SvgaLoader.Builder(application.applicationContext).apply {
                    setPercent(0.5)
                    setOkHttpClient {
                        val cacheDir = CacheDirProvider.getCacheDir(application.applicationContext)
                        // The SVGA pipeline's default limit of 250 MB; past it OkHttp evicts the
                        // least recently used files.
                        val cacheSize = SvgaUtils.DISK_CACHE_SIZE
                        val cache = Cache(cacheDir, cacheSize)
                        // Sets max-age to 31536000 seconds, which is 365 days. As a network
                        // interceptor it sees only real network exchanges, never cache hits.
                        val networkInterceptor = HeaderInterceptor(
                            "Cache-Control", "max-age=31536000,public"
                        )
                        val dispatcher = Dispatcher(ThreadPools.IO_THREAD_POOL.get())
                        // Lifts the per-host cap up to the total cap. With a new Dispatcher's
                        // defaults of 64 and 5, one host can now use all 64 slots instead of 5.
                        dispatcher.maxRequestsPerHost = dispatcher.maxRequests
                        val okHttpClientBuilder = OkHttpClient.Builder()
                            .cache(cache)
                            .dispatcher(dispatcher)
                        // Timeouts, proxy and DNS come from the shared configurer and are applied
                        // before the network interceptor is added and the client is built.
                        ClientConfigurer.applyTimeouts(okHttpClientBuilder)
                        ClientConfigurer.applyProxy(okHttpClientBuilder)
                        ClientConfigurer.applyDns(okHttpClientBuilder)
                        okHttpClientBuilder.addNetworkInterceptor(networkInterceptor).build()
                    }
                }.build()
            }
        })
    }

    /**
     * Reapplies the hosts on start, using the values AppConfig holds at that moment.
     */
    override fun onAppStart(application: Application) {
        updateHosts()
    }

    fun updateHosts() {
        ComponentCenter.logDebug(
            formatLog(
                "changeHost():" + DomainManager.getInstance().domainAvailable()
            )
        )
        // Returns early, leaving both the current hosts and the auto-track config unchanged.
        if (!DomainManager.getInstance().domainAvailable()) {
            return
        }
        val hostMap: Map<String, String?> = mapOf(
            "App_HOST" to AppConfig.getHost("App_HOST"),
            "Upload_HOST" to AppConfig.getHost("Upload_HOST"),
            "Pay_HOST" to AppConfig.getHost("Pay_HOST"),
        )
        RetrofitManager.changeHost(hostMap, "App_HOST")

        // Runs only after a successful host switch.
        AutoTrackComponent.updateAutoTrackConfig()
    }

    companion object {

        /**
         * 分流：shuntMethod 为 true 时走 success，否则走 fail
         */
        fun <T> reqShunt(
            o: T?,
            shuntMethod: (T?) -> Boolean,
            success: (T) -> Unit,
            fail: (T?) -> Unit
        ) {
            // The success callback receives o!!, so shuntMethod must return false for a null o, or
            // this throws NullPointerException.
            if (shuntMethod(o)) {
                success(o!!)
            } else {
                fail(o)
            }
        }

        /**
         * Callbacks that do nothing, for callers that ignore success or failure.
         */
        object NoOpSuccessCallback : ((ApiResponse<*>) -> Unit) {
            override fun invoke(response: ApiResponse<*>) {}
        }

        object NoOpFailCallback : ((Any?) -> Unit) {
            override fun invoke(error: Any?) {}
        }

    }

}
