/*
 * Three MemoryCacheStrategy forms: a sized LRU in front of the weak cache, the weak cache alone,
 * and none. In the sized form each set increments the animation's reference count, and each
 * removal from the LRU (eviction, replacement or trim) passes through entryRemoved, which releases
 * it once and keeps a weak entry. get tries the LRU first, then the weak cache, so an evicted
 * animation is still found while something else holds it.
 */
package svga.memory

import android.content.ComponentCallbacks2
import android.util.Log
import androidx.collection.LruCache
import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity
import svga.refcount.ReferenceCounter
import svga.util.Logger

/**
 * Holds up to size animations strongly, the least recently used leaving first. A held animation is
 * counted as referenced; one that leaves goes to the weak cache and its reference is released.
 */
internal class SizedMemoryCacheStrategy(
    private val weakCache: WeakCache,
    private val referenceCounter: ReferenceCounter,
    size: Int,
    private val logger: Logger?,
) : MemoryCacheStrategy {

    /**
     * sizeOf is not overridden, so each entry counts 1 and size is a number of animations.
     */
    private val cache = object : LruCache<MemoryCache.Key, RealMemoryCache.MemoryCacheValue>(size) {
        override fun entryRemoved(
            evicted: Boolean,
            key: MemoryCache.Key,
            oldValue: RealMemoryCache.MemoryCacheValue,
            newValue: RealMemoryCache.MemoryCacheValue?,
        ) {
            // Putting the same animation again under its key skips the weak copy; the count is
            // still released below, balancing the new increment.
            if (oldValue.videoEntity !== newValue?.videoEntity) weakCache.put(key, oldValue.videoEntity, oldValue.isSampled, 1)
            referenceCounter.release(oldValue.videoEntity)
        }
    }

    override fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue? = cache.get(key) ?: weakCache.get(key)

    override fun set(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean) {
        // Incrementing before put matters: put releases the replaced value, and for the same
        // animation a release first could drop its count to zero.
        referenceCounter.increment(videoEntity)
        cache.put(key, RealMemoryCache.MemoryCacheValue(videoEntity, isSampled))
    }

    override fun trimMemory(level: Int) {
        if (logger != null && logger.level <= Log.VERBOSE) {
            logger.log("SizedMemoryCacheStrategy", Log.VERBOSE, "trimMemory, level=$level", null)
        }
        // Levels from TRIM_MEMORY_BACKGROUND up empty the LRU; from TRIM_MEMORY_RUNNING_LOW below
        // that halve it, rounding down, e.g. 7 becomes 3; lower levels keep all.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            cache.evictAll()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            cache.trimToSize(cache.size() / 2)
        }
    }
}

/** Holds animations only weakly. */
internal class WeakMemoryCacheStrategy(private val weakCache: WeakCache) : MemoryCacheStrategy {

    override fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue? = weakCache.get(key)

    override fun set(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean) {
        // No reference count is taken, since nothing is held strongly.
        weakCache.put(key, videoEntity, isSampled, 1)
    }
}

/** Holds nothing. */
internal object NoOpMemoryCacheStrategy : MemoryCacheStrategy {

    override fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue? = null

    override fun set(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean) {}
}
