/*
 * A callback that takes an Exception and drops it without logging or rethrowing it.
 */
package com.galleza.moca.link

object ExitErrorIgnorer : Function1<Exception, Unit> {
    override fun invoke(error: Exception) {

    }
}
