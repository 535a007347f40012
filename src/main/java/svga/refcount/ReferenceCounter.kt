package svga.refcount

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Counts references to video entities so that an entity is cleared only when it is no longer referenced.
 */
internal interface ReferenceCounter {

    /**
     * Increments the reference count for the given [videoEntity].
     *
     * If the [videoEntity] is not tracked yet, a new entry is created first, so its count becomes 1.
     *
     * @param videoEntity The instance to track.
     */
    fun increment(videoEntity: SVGAVideoEntity)

    /**
     * Sets whether the given [videoEntity] may be cleared once its reference count drops to zero.
     *
     * If [pinned] is `true` and the [videoEntity] is not tracked yet, it is tracked with a zero reference count.
     * If [pinned] is `false`, the [videoEntity] is tracked and may not be cleared.
     *
     * @param videoEntity The instance to retain.
     * @param pinned Whether the [videoEntity] may be cleared when it is no longer referenced.
     */
    fun retain(videoEntity: SVGAVideoEntity, pinned: Boolean)

    /**
     * Decrements the reference count for the given [videoEntity].
     *
     * When the reference count drops to zero or below and the instance is pinned, it is no longer tracked,
     * it is removed from the weak memory cache and it is cleared.
     *
     * @param videoEntity The instance to release.
     * @return `true` if the instance was cleared, `false` otherwise.
     */
    fun release(videoEntity: SVGAVideoEntity): Boolean
}
