/*
 * Exception handler object that accepts any Exception and does nothing.
 */
package com.galleza.moca.util

object SafeInvokeExceptionHandler: (Exception) -> Unit {
    override fun invoke(e: Exception) {
    }
}
