package com.galleza.moca.link

/**
 * Failure is swallowed with no log or retry.
 */
object NotifyFemaleErrorListener : (Exception) -> Unit {
    override fun invoke(p1: Exception) {

    }
}
