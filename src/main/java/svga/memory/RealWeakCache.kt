/*
 * Maps each key to a WeakReference and the sampled flag, with every method synchronized on the
 * instance. get drops an entry whose animation was collected and answers null. remove finds
 * entries by identity and prunes collected ones as it goes.
 */
package svga.memory

import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Animations held weakly by key: an entry answers only while something else still holds its
 * animation.
 */
internal class RealWeakCache : WeakCache {

    private class Entry(val entity: WeakReference<SVGAVideoEntity>, val isSampled: Boolean)

    private val entries = HashMap<MemoryCache.Key, Entry>()

    @Synchronized
    override fun get(key: MemoryCache.Key): RealMemoryCache.MemoryCacheValue? {
        val entry = entries[key] ?: return null
        val entity = entry.entity.get()
        if (entity == null) {
            entries.remove(key)
            return null
        }
        return RealMemoryCache.MemoryCacheValue(entity, entry.isSampled)
    }

    @Synchronized
    override fun put(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean, size: Int) {
        entries[key] = Entry(WeakReference(videoEntity), isSampled)
    }

    @Synchronized
    override fun remove(videoEntity: SVGAVideoEntity): Boolean {
        // Identity (===), so an equal but distinct animation stays.
        val removed = entries.entries.removeAll { it.value.entity.get() === videoEntity }
        // The result reports only the given animation, not the collected entries cleared here.
        entries.entries.removeAll { it.value.entity.get() == null }
        return removed
    }
}
