package com.galleza.moca.networkretrofit

// Failures of the event report are ignored.
object ApiReportEventErrorListener : (Exception) -> Unit {
    /**
     * The body is empty, so the exception is neither logged nor rethrown.
     */
    override fun invoke(e: Exception) {
    }
}
