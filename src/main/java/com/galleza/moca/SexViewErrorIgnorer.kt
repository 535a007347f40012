/*
 * Exception handler that accepts any exception and takes no action.
 */
package com.galleza.moca

object SexViewErrorIgnorer : (Exception) -> Unit {
    override fun invoke(e: Exception) {
    }
}
