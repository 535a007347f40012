package svga.memory

import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Entries here are found by key, but removal goes by entity instance. This lets the reference
 * counter drop an entity without knowing its key.
 */
internal interface WeakCache {

    fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue?

    fun put(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean, size: Int)

    /**
     * Removes the given [videoEntity] from the weak cache.
     *
     * @param videoEntity The instance to remove.
     */
    fun remove(videoEntity: SVGAVideoEntity): Boolean

    fun trimMemory(level: Int) {}
}
