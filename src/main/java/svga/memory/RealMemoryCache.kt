package svga.memory

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The memory cache's entries.
 */
internal class RealMemoryCache {

    /** A cached animation, and whether it was decoded smaller than its own size. */
    class MemoryCacheValue(
        val videoEntity: SVGAVideoEntity,
        val isSampled: Boolean,
    )
}
