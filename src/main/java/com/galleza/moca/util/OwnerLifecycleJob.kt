/*
 * Wraps a coroutine Job so that it is cancelled when the LifecycleOwner is destroyed, and
 * delegates all Job behaviour to the wrapped job. Construction either registers the observer or
 * cancels at once, and job completion always routes through destroy() to unregister.
 */
package com.galleza.moca.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

/**
 * Job that is cancelled once the owner's lifecycle is destroyed.
 */
class OwnerLifecycleJob(
        private val owner: LifecycleOwner,
        private val wrapped: Job
) : Job by wrapped, LifecycleObserver {

    // Guards destroy() so it runs only once
    private val flag = lazy { AtomicBoolean(false) }

    private val lifecycle
        get() = owner.lifecycle

    private val currentState: Lifecycle.State
        get() = lifecycle.currentState

    init {
        // An owner below CREATED gets no observer, and the job is cancelled immediately.
        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycle.addObserver(this)
        } else {
            cancel()
        }
        // Completion for any reason, including outside cancellation, calls destroy() so the
        // observer is removed.
        invokeOnCompletion { destroy() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Synchronized
    fun destroy() {
        // The cancel below completes the job and re-enters destroy() through invokeOnCompletion,
        // and ON_DESTROY may also call it, so the flag makes every later call return at once.
        if (!flag.value.compareAndSet(false, true)) return
        if (isActive) {
            cancel()
        }
        try {
            lifecycle.removeObserver(this)
        } catch (ignore: Exception) {

        }
    }
}
