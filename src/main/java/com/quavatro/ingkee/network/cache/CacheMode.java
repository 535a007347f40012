package com.quavatro.ingkee.network.cache;

/**
 * How a request uses the response cache.
 */
public enum CacheMode {
    /**
     * The only value; code switching on CacheMode sees no other.
     */
    NO_CACHE
}
