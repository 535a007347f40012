package app.svga.pipeline.result

/** What a finished request tells its listener. */
object ResultMetadata {

    /** The cache key of the animation and whether it came from the memory cache. */
    data class Info(val key: String, val fromMemory: Boolean)
}
