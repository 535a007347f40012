package com.cynorex.network

import android.util.Log
import app.base.core.config.AppConfig
import app.net.handler.ResponseHandler
import lib.net.response.ResponseHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Makes the app's Retrofit calls: one client, set up through [setOkHttpClientInitializer],
 * and one Retrofit per host. A service's host is the key given to the call, else its
 * [app.network.base.Host] annotation, else the default key of [changeHost] (App_HOST until then);
 * the key's address comes from the host map of [changeHost], else from the domain list
 * ([AppConfig.getHost]), which a first start prepares before the hosts are switched.
 */
object RetrofitManager {

    private const val TAG = "RetrofitManager"

    private var clientInitializer: ((OkHttpClient.Builder) -> Unit)? = null
    private var errorHandler: ((Exception) -> Unit)? = null
    private var responseTransformer: (Any?) -> Boolean = { true }
    /**
     * Keys are only ever added or overwritten. A key left out of a later changeHost keeps its old
     * address.
     */
    private val hosts = ConcurrentHashMap<String, String>()
    private var defaultHostKey = "App_HOST"
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    /**
     * SupervisorJob, so one failing request does not cancel the other requests of this scope.
     */
    private val defaultScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    private var client: OkHttpClient? = null

    /** The client is built on first use after the initializer was (re)set. */
    @Synchronized
    private fun client(enableProxy: Boolean): OkHttpClient {
        // The base client is built once and reused. With enableProxy false a NO_PROXY copy is
        // derived from it, and that copy shares the base client's connection pool and dispatcher.
        val base = client ?: OkHttpClient.Builder().also { clientInitializer?.invoke(it) }.build().also { client = it }
        return if (enableProxy) base else base.newBuilder().proxy(Proxy.NO_PROXY).build()
    }

    @Synchronized
    fun setOkHttpClientInitializer(initializer: (OkHttpClient.Builder) -> Unit) {
        clientInitializer = initializer
        // Dropping the client and the cached Retrofits makes the next create use the new
        // initializer.
        client = null
        retrofits.clear()
    }

    /**
     * Told of every exception of a call that has no onError of its own.
     */
    fun setErrorHandler(handler: (Exception) -> Unit) {
        errorHandler = handler
    }

    /**
     * Decides whether an answer is a success, for calls that give no isSuccess of their own.
     */
    fun setResponseTransformer(transformer: (Any?) -> Boolean) {
        responseTransformer = transformer
    }

    /**
     * Puts the addresses of the host keys (null ones are left out) and makes defaultKey the key of
     * services that name none.
     */
    fun changeHost(hostMap: Map<String, String?>, defaultKey: String) {
        hostMap.forEach { (key, address) ->
            if (!address.isNullOrEmpty()) hosts[key] = address
        }
        defaultHostKey = defaultKey
        // Services created from here on get the new addresses; services already created keep the
        // old ones.
        retrofits.clear()
    }

    fun <T : Any> create(service: Class<T>, host: String = "", enableProxy: Boolean = true): T {
        // An empty host means none was given.
        val key = host.ifEmpty {
            service.getAnnotation(app.network.base.Host::class.java)?.host ?: defaultHostKey
        }
        // Lookup order: the host map first, then AppConfig.getHost. A key found in neither throws.
        val address = hosts[key] ?: AppConfig.getHost(key) ?: throw IllegalStateException("no address for host $key")
        // Retrofit requires a base URL ending in "/", so an address without one gets it appended.
        val baseUrl = if (address.endsWith("/")) address else "$address/"
        // Keyed by proxy flag and base URL, so two host keys with the same address share one
        // Retrofit.
        val retrofit = retrofits.getOrPut("$enableProxy $baseUrl") {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client(enableProxy))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit.create(service)
    }

    /**
     * Runs call on the service in scope, away from the main thread, and hands the answer on in
     * the main thread: to success when isSuccess holds for it, else to the ResponseHub handlers
     * and, unless one of them takes it, to error and the reporter; then to onResult. An exception
     * goes to onError (or the error handler), the reporter and onResult(null). An answer that
     * comes after scope has ended goes to cancel alone.
     */
    fun <T : Any, R> request(
        service: Class<T>,
        call: suspend T.(T) -> R,
        success: ((R) -> Unit)? = null,
        error: ((R) -> Unit)? = null,
        onResult: ((R?) -> Unit)? = null,
        cancel: ((R) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        scope: CoroutineScope = defaultScope,
        host: String = "",
        reporterClass: Class<out ResponseHandler<R>>? = null,
        isSuccess: (R.() -> Boolean)? = null,
        enableProxy: Boolean = true,
        printLog: Boolean = true
    ): Job = scope.launch(Dispatchers.Main) {
        val result = try {
            // Not cancellable, so that an answer that comes after scope has ended reaches cancel.
            withContext(NonCancellable) {
                withContext(Dispatchers.IO) {
                    val api = create(service, host, enableProxy)
                    api.call(api)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is never reported to onError, the reporter or
            // onResult.
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "${service.simpleName} failed", e)
            (onError ?: errorHandler)?.invoke(e)
            // A new reporter instance is made for each failure, through its no-argument
            // constructor.
            reporterClass?.newInstance()?.onFailure(null, e)
            onResult?.invoke(null)
            return@launch
        }
        if (printLog) Log.d(TAG, "${service.simpleName} answered $result")
        // isActive is false when scope was cancelled while the call ran.
        if (!isActive) {
            cancel?.invoke(result)
            return@launch
        }
        // A per-call isSuccess takes precedence over the global transformer, which by default
        // counts every answer as a success.
        if (isSuccess?.invoke(result) ?: responseTransformer(result)) {
            success?.invoke(result)
        } else if (ResponseHub.handlers.none { it(result) }) {
            error?.invoke(result)
            reporterClass?.newInstance()?.onFailure(result, null)
        }
        // Runs for successful and failed answers alike, but never on the cancel path.
        onResult?.invoke(result)
    }

    /**
     * Runs call on the service in this thread and returns warpDefault of its answer, or null when
     * isSuccess does not hold; an exception returns what onError makes of it.
     */
    fun <T : Any, R> requestSync(
        service: Class<T>,
        call: suspend T.(T) -> R,
        warpDefault: (R) -> Any? = { it },
        host: String = "",
        isSuccess: (R.() -> Boolean)? = null,
        onError: ((Exception) -> Any?)? = null,
        printLog: Boolean = true
    ): Any? = try {
        // Always uses the proxy setting, since enableProxy is not passed.
        val api = create(service, host)
        // Blocks the calling thread for the whole call.
        val result = runBlocking { api.call(api) }
        if (printLog) Log.d(TAG, "${service.simpleName} answered $result")
        if (isSuccess?.invoke(result) ?: responseTransformer(result)) warpDefault(result) else null
    } catch (e: Exception) {
        Log.w(TAG, "${service.simpleName} failed", e)
        // Without onError an exception gives null, the same as a failed isSuccess.
        onError?.invoke(e)
    }
}
