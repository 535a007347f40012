package com.quavatro.ingkee.ikdnsoptimize.core;

/**
 * Gives the url that the DNS config is fetched from, anew on each call.
 */
public interface UrlFactory {
    /**
     * Called for each fetch, so the url may differ between fetches.
     */
    String get();
}
