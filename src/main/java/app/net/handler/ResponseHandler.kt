package app.net.handler

/**
 * Told of a request that failed: the answer that did not succeed, or else the exception.
 */
interface ResponseHandler<in R> {
    /**
     * Either argument may be null.
     */
    fun onFailure(response: R?, error: Throwable?)
}
