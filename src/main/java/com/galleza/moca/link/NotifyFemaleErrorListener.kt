/*
 * Called with an exception, it discards it without logging anything.
 */
package com.galleza.moca.link

object NotifyFemaleErrorListener : (Exception) -> Unit {
    override fun invoke(error: Exception) {

    }
}
