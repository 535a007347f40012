/*
 * Declares how cached video entities are read, written and trimmed; create picks the
 * implementation from the configured size and the kind of weak cache passed in.
 */
package svga.memory

import com.galleza.svgaplayer.memory.MemoryCache
import svga.refcount.ReferenceCounter
import svga.util.Logger
import com.opensource.svgaplayer.SVGAVideoEntity

internal interface MemoryCacheStrategy {

    fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue?

    fun set(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean)

    fun trimMemory(level: Int) {}

    companion object Factory {

        fun create(
            weakMemoryCache: WeakCache,
            referenceCounter: ReferenceCounter,
            size: Int,
            logger: Logger?,
        ): MemoryCacheStrategy {
            // The order matters: any positive size wins even with a weak cache, size 0 with a
            // RealWeakCache gives the weak-only strategy, and anything else gets
            // NoOpMemoryCacheStrategy.
            return when {
                size > 0 -> SizedMemoryCacheStrategy(
                    weakCache = weakMemoryCache,
                    referenceCounter = referenceCounter,
                    size = size,
                    logger = logger,
                )
                weakMemoryCache is RealWeakCache -> WeakMemoryCacheStrategy(weakMemoryCache)
                else -> NoOpMemoryCacheStrategy
            }
        }
    }
}
