package com.galleza.svgaplayer.memory

/**
 * The animations kept in memory, by key.
 */
interface MemoryCache {

    /** An animation's cache key: its source key, and the request's extras that change the result. */
    data class Key(
        val key: String,
        val extras: Map<String, String> = emptyMap(),
    )
}
