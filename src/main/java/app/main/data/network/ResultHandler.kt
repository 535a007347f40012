package app.main.data.network

import app.lib.core.network.RequestCallback

/**
 * A request's result callback written with the result as receiver (`this` is the result, null
 * when the request gave none).
 */
class ResultHandler<R>(private val block: R?.() -> Unit) : RequestCallback<R> {
    /**
     * A null result still runs the block, with this as null.
     */
    override fun onResult(result: R?) = result.block()
}
