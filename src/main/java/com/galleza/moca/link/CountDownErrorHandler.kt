/*
 * Exception callback that receives any error and discards it without any action.
 */
package com.galleza.moca.link

object CountDownErrorHandler : ((Exception) -> Unit) {
    override fun invoke(error: Exception) {
        /*no-op*/
    }
}
