/*
 * Wraps a coroutine Job, delegating Job to it, and cancels it when the Lifecycle reaches
 * ON_DESTROY. On a lifecycle that is already destroyed, construction cancels the job at once.
 * Otherwise it registers as an observer, and the job's completion triggers destroy to unregister.
 */
package com.galleza.moca.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LifecycleJob(
        private var job: Job,
        private var lifecycle: Lifecycle) : Job by job, LifecycleObserver {
    private val destroyed = AtomicBoolean(false)

    init {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            job.invokeOnCompletion {
                // The completion handler can run on any thread, so destroy is moved to the main
                // dispatcher before it touches the lifecycle.
                GlobalScope.launch(Dispatchers.Main) {
                    destroy()
                }
            }
            lifecycle.addObserver(this)
        } else {
            destroy()
        }
    }

    @Synchronized
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Only the first caller, whether ON_DESTROY or job completion, gets past this point; later
        // calls return at once.
        if (!destroyed.compareAndSet(false, true)) return
        if (isActive) {
            cancel()
        }
        try {
            lifecycle.removeObserver(this)
        } catch (e: Exception) {
        } finally {
        }
    }
}
