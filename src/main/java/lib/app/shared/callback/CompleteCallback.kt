package lib.app.shared.callback

/**
 * What a request does at its end, with its answer or null: the onResult of
 * [com.cynorex.network.RetrofitManager.request].
 */
fun interface CompleteCallback<R> : (R?) -> Unit
