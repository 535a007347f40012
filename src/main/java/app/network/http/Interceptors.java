package app.network.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Interceptors {
    public final static Object lock = new Object();
    public final static List<Interceptor2> interceptors = new ArrayList<>();
    public interface Interceptor2 {
        CacheEntry intercept(CacheEntry cacheEntry);
    }

    /**
     * Registered interceptors run in list order, each receiving the previous one's output; with
     * none registered the entry is returned unchanged.
     */
    public static CacheEntry applyInterceptors(CacheEntry cacheEntry) {
        Interceptor2[] interceptors2;
        synchronized (lock) {
            if (interceptors.isEmpty()) {
                return cacheEntry;
            }
            // The list is copied under the lock so interceptors may be added or removed while a
            // chain runs.
            interceptors2 = new Interceptor2[interceptors.size()];
            interceptors2 = interceptors.toArray(interceptors2);
        }
        // apply outside the lock on a snapshot of the list
        for (Interceptor2 interceptor : Arrays.asList(interceptors2)) {
            cacheEntry = interceptor.intercept(cacheEntry);
        }
        return cacheEntry;
    }

}
