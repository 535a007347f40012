/*
 * Holds one response body with its headers and time, plus flags for cache origin and failure;
 * setError marks it failed.
 */
package app.network.http;

import okhttp3.Headers;

/**
 * 用于缓存的Entry
 */
public class CacheEntry {

    public boolean fromCache = false;

    public boolean success = true;

    public String errorMessage = "";

    public String data;

    public Headers headers;

    /**
     * Milliseconds; the headers constructor stamps the current time.
     */
    public long timestamp;

    public CacheEntry(String data, Headers headers) {
        this.data = data;
        this.timestamp = System.currentTimeMillis();
        this.headers = headers;
    }

    public void setError(String error) {
        this.success = false;
        this.errorMessage = error;
    }

    /**
     * Headers stay null with this constructor.
     */
    public CacheEntry(String data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
