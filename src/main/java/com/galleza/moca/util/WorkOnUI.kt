package com.galleza.moca.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the handler on the main dispatcher within the scope; its result is dropped.
 */
inline fun workOnUI(scope: CoroutineScope, crossinline handler: () -> Any?) {
    scope.launch(Dispatchers.Main) {
        handler()
    }
}
