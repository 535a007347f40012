/*
 * Singleton no-argument function object whose invocation does nothing.
 */
package com.galleza.moca.util

object SafeInvokeNoOpAction: () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
