package com.galleza.moca.util

import android.view.View
import app.ui.click.ClickGuard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click handler that drops fast repeated clicks, runs the action on the main thread and ties
 * its job to the view.
 */
inline fun View.onClick(crossinline action: suspend CoroutineScope.() -> Unit) {
    setOnClickListener { view ->
        if (ClickGuard.isFastClick(view)) {
            return@setOnClickListener
        }
        val job = GlobalScope.launch(Dispatchers.Main) {
            action()
        }
        ViewLifecycleJob(view, job)
    }
}
