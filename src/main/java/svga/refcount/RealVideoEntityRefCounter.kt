/*
 * Counts references to video entities keyed by identity hash code and holds each entity weakly, so
 * tracking does not keep it alive. increment and retain create entries as needed. release
 * decrements the count, and once the count is at or below zero on a pinned entry it drops the
 * entry, removes the entity from the weak cache and clears it. The three public methods are
 * synchronized on the instance, and each one that gets past its checks calls maybeCleanup, which
 * periodically drops entries whose entity was collected.
 */
package svga.refcount

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.SparseArrayCompat
import svga.memory.WeakCache
import svga.util.Logger
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Tracks and counts references to [SVGAVideoEntity] instances so that an entity is cleared
 * only once it is no longer referenced.
 */
internal class RealVideoEntityRefCounter
    (
    private val weakMemoryCache: WeakCache,
    private val logger: Logger?,
) : ReferenceCounter {
    // Holds one tracked entity and its count. The count can go below zero because release never
    // floors it, and release requires the pinned flag before it clears anything.
    private class Entry(
        val entity: WeakReference<SVGAVideoEntity>,
        var refCount: Int,
        var isPinned: Boolean,
    )

    /**
     * Maps the identity hash code of a video entity to its reference count and pinned status.
     */
    private val entries = SparseArrayCompat<Entry>()
    // Counts public calls since the last cleanup; it is read and reset only under the instance
    // lock.
    private var eventCount = 0

    @Synchronized
    override fun increment(videoEntity: SVGAVideoEntity) {
        // Keys on the identity hash, not equals or hashCode, so distinct but equal entities are
        // counted apart; distinct entities can still share a key, which getEntry resolves.
        val key = System.identityHashCode(videoEntity)

        val entry = getOrCreateEntry(key, videoEntity)
        // A new entry starts at 0, so the first increment yields 1.
        entry.refCount++

        logger?.takeIf { it.level <= Log.VERBOSE }?.let {
            it.log("RealVideoEntityRefCounter", Log.VERBOSE,
                "INCREMENT: [$key, ${entry.refCount}, ${entry.isPinned}]", null,)
        }

        maybeCleanup()
    }

    @Synchronized
    override fun retain(videoEntity: SVGAVideoEntity, pinned: Boolean) {
        val key = System.identityHashCode(videoEntity)

        if (pinned) {
            // Adds a pinned entry with a zero count only when no matching entry exists; a matching
            // entry keeps its current flag.
            if (getEntry(key, videoEntity) == null) {
                entries.put(key, Entry(WeakReference(videoEntity), 0, isPinned = true))
            }
        } else {
            // Unpinning creates the entry if needed, so release cannot clear this entity while the
            // flag stays false.
            getOrCreateEntry(key, videoEntity).isPinned = false
        }

        maybeCleanup()
    }

    @Synchronized
    override fun release(videoEntity: SVGAVideoEntity): Boolean {
        val key = System.identityHashCode(videoEntity)

        val entry = getEntry(key, videoEntity)
        // An untracked entity is neither decremented nor cleared, and this path returns before
        // maybeCleanup.
        if (entry == null) {
            logger?.takeIf { it.level <= Log.VERBOSE }?.let {
                it.log("RealVideoEntityRefCounter", Log.VERBOSE,
                    "DECREMENT: [$key, UNKNOWN, UNKNOWN]", null,)
            }
            return false
        }

        entry.refCount--

        logger?.takeIf { it.level <= Log.VERBOSE }?.let {
            it.log("RealVideoEntityRefCounter", Log.VERBOSE,
                "DECREMENT: [$key, ${entry.refCount}, ${entry.isPinned}]", null,)
        }

        // For example, a pinned entity incremented once and then released goes from 1 to 0, so it
        // is cleared and true is returned; an unpinned entity at 0 stays tracked.
        return if (entry.refCount <= 0 && entry.isPinned) {
            entries.remove(key)
            // Removed from the weak cache before clear so that later weak-cache lookups no longer
            // find this entity.
            weakMemoryCache.remove(videoEntity)
            videoEntity.clear()
            true
        } else {
            false
        }.also { maybeCleanup() }
    }

    private fun getOrCreateEntry(key: Int, videoEntity: SVGAVideoEntity): Entry {
        // Creating an entry replaces any entry under the same key that belongs to another entity.
        return getEntry(key, videoEntity) ?: Entry(
            WeakReference(videoEntity),
            refCount = 0,
            isPinned = false
        ).also { entries.put(key, it) }
    }

    private fun getEntry(key: Int, videoEntity: SVGAVideoEntity): Entry? {
        val entry = entries.get(key) ?: return null

        // The identity check rejects a slot held by another entity with the same hash, or one
        // whose entity was collected.
        return entry.takeIf { it.entity.get() === videoEntity }
    }

    private fun removeCollected() {
        val indicesToRemove = ArrayList<Int>()

        // Identify collected entries
        for (i in 0 until entries.size()) {
            val entry = entries.valueAt(i)
            val videoEntity = entry?.entity?.get()
            if (videoEntity == null) {
                indicesToRemove.add(i)
            }
        }

        // Remove collected entries using their indices
        for (i in 0 until indicesToRemove.size) {
            entries.removeAt(indicesToRemove[i])
        }
    }

    /** Perform occasional maintenance to remove stale entries created by garbage-collected video entities. */
    private fun maybeCleanup() {
        // The value checked is from before this call's increment, so after each reset cleanup runs
        // on the 51st call.
        val currentEventCount = eventCount++
        if (currentEventCount >= 50) {
            eventCount = 0
            removeCollected()
        }
    }

    companion object {
        // Created when the class is loaded; not used otherwise.
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
