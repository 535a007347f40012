/*
 * Wraps a coroutine Job so it is cancelled when the view detaches from its window, delegating all
 * Job behaviour to the wrapped job.
 */
package com.galleza.moca.util

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.Job

/**
 * Job that is cancelled once the view is detached from its window.
 */
class ViewLifecycleJob(
    private val view: View,
    private val wrapped: Job
) : Job by wrapped, View.OnAttachStateChangeListener {

    init {
        // A view that is not attached at construction gets no listener, and the job is cancelled
        // at once.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(this)
        } else {
            cancel()
        }
        // This drops the listener even when the job ends by other means.
        invokeOnCompletion {
            view.removeOnAttachStateChangeListener(this)
        }
    }

    /**
     * Reattachment is ignored because a cancelled job cannot restart.
     */
    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
