package app.svga.pipeline.util

import okhttp3.Call

/** A call factory made on its first call, so building the client stays off the caller's thread. */
object LazyCalls {

    fun create(initializer: () -> Call.Factory): Call.Factory {
        // lazy is synchronized by default, so concurrent first calls build one factory.
        val factory by lazy(initializer)
        return Call.Factory { request -> factory.newCall(request) }
    }
}
