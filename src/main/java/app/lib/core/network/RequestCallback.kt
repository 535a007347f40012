package app.lib.core.network

/**
 * Told of the end of a request: its answer, or null when none came.
 */
fun interface RequestCallback<R> {
    /**
     * Null gives no way to tell a failed request from an empty answer.
     */
    fun onResult(result: R?)
}
