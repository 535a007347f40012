/*
 * Runs handler on the IO dispatcher inside scope, then launches finish on the main dispatcher with
 * the result. finish gets null both when handler throws an Exception and when it returns null, so
 * it cannot tell the two apart.
 */
package com.galleza.moca.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

inline fun workOnIO(
    crossinline handler: () -> Any?,
    scope: CoroutineScope,
    crossinline finish: (Any?) -> Unit
) {
    scope.launch(Dispatchers.IO) {
        // a failing handler hands null to finish
        val result = try {
            handler()
        } catch (e: Exception) {
            null
        }

        scope.launch(Dispatchers.Main) {
            finish(result)
        }
    }
}
