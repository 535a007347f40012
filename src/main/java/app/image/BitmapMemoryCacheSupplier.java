/*
 * Supplies Fresco's bitmap memory-cache limits, sizing the cache from the app's per-process memory
 * class.
 */
package app.image;

import android.app.ActivityManager;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import app.autotrack.context.GlobalContext;

public class BitmapMemoryCacheSupplier implements Supplier<MemoryCacheParams> {

    public final ActivityManager activityManager;

    public BitmapMemoryCacheSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = computeMaxCacheSize();
        if (GlobalContext.isDebug()) {
            Log.e("BitmapMemoryCache", "maxCacheSize = " + maxCacheSize);
        }
        // Allows at most 256 cached entries and leaves the other three limits at
        // Integer.MAX_VALUE.
        return new MemoryCacheParams(maxCacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final int computeMaxCacheSize() {
        // getMemoryClass reports megabytes, which are converted to bytes here. Below 32 MB the
        // cache gets 4 MB, and below 64 MB it gets 6 MB. Otherwise it gets a fifth of the class
        // capped at 20 MB: a class of 64 gives about 12.8 MB, and 128 hits the 20 MB cap.
        int memoryClass = activityManager.getMemoryClass() * 1024 * 1024;
        int maxMemory = Math.min(memoryClass, Integer.MAX_VALUE);
        if (maxMemory < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else {
            return Math.min(maxMemory / 5, 20 * 1024 * 1024);
        }
    }
}
