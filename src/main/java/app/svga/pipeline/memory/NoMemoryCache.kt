package app.svga.pipeline.memory

import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity
import svga.memory.RealMemoryCache
import svga.memory.WeakCache

/** The weak cache of a loader that keeps no released animation. */
internal object NoMemoryCache : WeakCache {

    /**
     * Always a miss, since put stores nothing and remove finds nothing.
     */
    override fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue? = null

    override fun put(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean, size: Int) = Unit

    override fun remove(videoEntity: SVGAVideoEntity): Boolean = false
}
