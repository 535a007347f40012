package app.svga.pipeline.request

/** The loader's defaults for its requests: whether they read and write the memory cache. */
data class Options(val memoryCache: Boolean = true) {

    companion object {
        @JvmField
        val DEFAULT = Options()
    }
}
