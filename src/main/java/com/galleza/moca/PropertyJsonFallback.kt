/*
 * Maps any exception to the activity's profile options text, ignoring the exception.
 */
package com.galleza.moca

class PropertyJsonFallback(private val activity: CompleteInfoActivity) : (Exception) -> String {
    override fun invoke(e: Exception): String {
        return activity.getProfileOptionsText()
    }
}
