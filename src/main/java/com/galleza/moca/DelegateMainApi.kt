package com.galleza.moca

import app.network.base.ApiResponse
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job

/**
 * Sends one call of a main-host API service [T] through RetrofitManager: [onResponse] gets its
 * answer, or null when the call failed, in which case [onError] gets the exception first.
 */
inline fun <reified T : Any> delegateMainApiResponse(
    noinline api: suspend (T) -> ApiResponse<*>,
    noinline onResponse: (ApiResponse<*>?) -> Unit,
    noinline onError: (Exception) -> Unit
): Job = RetrofitManager.request(T::class.java, { api(it) }, onResult = onResponse, onError = onError)
