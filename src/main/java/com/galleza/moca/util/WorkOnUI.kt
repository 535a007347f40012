package com.galleza.moca.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the handler on the main dispatcher within the scope; its result is dropped.
 */
inline fun workOnUI(scope: CoroutineScope, crossinline handler: () -> Any?) {
    scope.launch(Dispatchers.Main) {
        handler()
    }
}

/**
 * The form the screens call: runs the handler on the main dispatcher and hands back its job, for
 * the caller to bind to a view or lifecycle.
 */
fun workOnUI(handler: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.Main, block = handler)
