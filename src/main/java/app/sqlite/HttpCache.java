/*
 * Keeps one process-wide DiskCache for string values, created on first use under the app's files
 * path and reached through static put and getCached.
 */
package app.sqlite;

import android.content.Context;

import com.quavatro.ingkee.base.utils.guava.Suppliers;

import app.cache.DiskCache;
import app.network.http.NetworkHolder;
import core.base.inject.Provider;

import java.io.File;

public class HttpCache {

    /**
     * The DiskCache is built by the first get call, with access wrapped in a synchronized
     * supplier; later calls return the same memoized instance.
     */
    public static final Provider<DiskCache> instance =
            Suppliers.synchronizedSupplier(
                    Suppliers.memoize(new Provider<DiskCache>() {
                        @Override
                        public DiskCache get() {
                            String path = getCacheDir(NetworkHolder.getContext());
                            return new DiskCache(new File(path));
                        }
                    }
                    ));

    public static void put(String key, String value) {
        instance.get().put(key, value);
    }

    public static String getCached(String key) {
        return instance.get().get(key);
    }

    public static String getCacheDir(Context context) {
        // No separator is added, so a files directory of /data/app/files gives
        // /data/app/filesHttpCache.
        return context.getFilesDir().getAbsolutePath() + "HttpCache";
    }
}
