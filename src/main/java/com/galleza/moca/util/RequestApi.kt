package com.galleza.moca.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lib.core.network.RequestCallback
import app.net.handler.ResponseHandler
import app.network.base.ApiResponse
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job

/**
 * Calls [service] for a screen, bound to its lifecycle: [onSuccess] with an answer that passes
 * [filter] (or the manager's own check), [onError] for an answer that does not or for an
 * exception, then [onFinish] in either case.
 */
fun <T : Any, R> LifecycleOwner.requestApi(
    service: Class<T>,
    call: suspend T.(T) -> ApiResponse<out R>,
    onSuccess: ((ApiResponse<out R>) -> Unit)? = null,
    onFinish: RequestCallback<ApiResponse<out R>>? = null,
    onError: (() -> Unit)? = null,
    filter: ((ApiResponse<out R>) -> Boolean)? = null,
    errorReporterClass: Class<out ResponseHandler<ApiResponse<out R>>>? = null
): Job = RetrofitManager.request(
    service,
    call,
    success = onSuccess,
    error = { onError?.invoke() },
    onResult = { onFinish?.onResult(it) },
    onError = onError?.let { handle -> { _: Exception -> handle() } },
    scope = lifecycleScope,
    reporterClass = errorReporterClass,
    isSuccess = filter?.let { check -> { check(this) } }
)

/**
 * Calls [service] for a screen, bound to its lifecycle: [success] with an answer that passes
 * [isSuccess] (or the manager's own check), else [error].
 */
fun <T : Any, R> LifecycleOwner.request(
    service: Class<T>,
    call: suspend T.(T) -> R,
    success: ((R) -> Unit)? = null,
    error: ((R) -> Unit)? = null,
    isSuccess: (R.() -> Boolean)? = null
): Job = RetrofitManager.request(service, call, success, error, scope = lifecycleScope, isSuccess = isSuccess)

/**
 * Calls [service] for a screen, bound to its lifecycle: [dataHandler] gets every answer (the
 * caller reads its code), [errorHandler] an exception, then [finallyHandler] runs in either case.
 */
fun <T : Any, R> LifecycleOwner.reqWithActivity(
    service: Class<T>,
    req: suspend T.() -> R,
    dataHandler: ((R) -> Unit)? = null,
    errorHandler: ((Exception) -> Unit)? = null,
    finallyHandler: (() -> Unit)? = null
): Job = RetrofitManager.request(
    service,
    { req() },
    success = dataHandler,
    onResult = { finallyHandler?.invoke() },
    onError = errorHandler,
    scope = lifecycleScope,
    isSuccess = { true }
)
