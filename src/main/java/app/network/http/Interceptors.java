/*
 * Global, ordered chain of CacheEntry transformers that CallEmitterAction runs on every entry it
 * emits; each interceptor receives the previous one's output.
 */
package app.network.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Interceptors {
    public final static Object lock = new Object();
    /**
     * applyInterceptors reads this list only while holding lock, so changes made under the same
     * lock are seen as a whole.
     */
    public final static List<CacheEntryInterceptor> interceptors = new ArrayList<>();
    public interface CacheEntryInterceptor {
        CacheEntry intercept(CacheEntry cacheEntry);
    }

    public static CacheEntry applyInterceptors(CacheEntry cacheEntry) {
        CacheEntryInterceptor[] snapshot;
        synchronized (lock) {
            // With no interceptors the entry is returned unchanged and no copy is made.
            if (interceptors.isEmpty()) {
                return cacheEntry;
            }
            snapshot = new CacheEntryInterceptor[interceptors.size()];
            snapshot = interceptors.toArray(snapshot);
        }
        // apply outside the lock on a snapshot of the list
        for (CacheEntryInterceptor interceptor : Arrays.asList(snapshot)) {
            // An interceptor may return a different entry; with interceptors A then B the result
            // is B.intercept(A.intercept(entry)).
            cacheEntry = interceptor.intercept(cacheEntry);
        }
        return cacheEntry;
    }

}
