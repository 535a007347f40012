package app.network

/**
 * What a request does with an answer that succeeded: the success of
 * [com.cynorex.network.RetrofitManager.request].
 */
fun interface SuccessCallback<R> : (R) -> Unit
