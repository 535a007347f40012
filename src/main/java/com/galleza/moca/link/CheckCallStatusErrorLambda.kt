/*
 * Error handler for the call-status financial request; it ignores every exception.
 */
package com.galleza.moca.link

object CheckCallStatusErrorLambda : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }
}
