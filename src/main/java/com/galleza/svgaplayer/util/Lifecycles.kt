/*
 * Suspends a coroutine until a Lifecycle reaches STARTED, using a temporary observer that is
 * removed on every exit path.
 */
@file:JvmName("-Lifecycles")

package com.galleza.svgaplayer.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 等待进入 started，再去执行
 */
suspend fun Lifecycle.observeStarted() {
    // Declared outside the suspending block so the finally clause can remove the observer whether
    // the wait resumes or is cancelled.
    var lifecycleObserver: DefaultLifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }.let {
                lifecycleObserver = it
                // An owner that is already started dispatches onStart when the observer is added,
                // so the call returns without waiting.
                addObserver(it)
            }
        }
    } finally {
        lifecycleObserver?.let { removeObserver(it) }
    }
}
