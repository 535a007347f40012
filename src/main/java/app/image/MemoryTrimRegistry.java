/*
 * Collects Fresco's trimmable caches and, on system memory warnings, asks each one to trim,
 * passing whether the app's process is currently showing. One lock guards registration, removal
 * and the trim loop.
 */
package app.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.quavatro.ingkee.base.utils.android.Processes;

import app.autotrack.context.GlobalContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MemoryTrimRegistry implements MemoryTrimmableRegistry, ComponentCallbacks2 {
    public final Set<MemoryTrimmable> trimmables;
    public final java.lang.Object lock;

    public MemoryTrimRegistry() {
        lock = new java.lang.Object();
        trimmables = new HashSet<>();
    }

    @Override
    public void onLowMemory() {
        MemoryTrimmable trimmable;
        Context context = GlobalContext.getAppContext();
        boolean showing = Processes.isProcessShowing(context, context.getPackageName());
        MemoryTrimType type = showing ? MemoryTrimType.OnSystemLowMemoryWhileAppInForeground : MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        // Iterating under the lock stops registrations on other threads from changing the set
        // mid-loop. Because it is a HashSet, a duplicate registration counts once.
        synchronized (this.lock) {
            Iterator<MemoryTrimmable> iterator = this.trimmables.iterator();
            while (iterator.hasNext()) {
                trimmable = iterator.next();
                trimmable.trim(type);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onTrimMemory(int level) {
        // Levels below 60 (ComponentCallbacks2.TRIM_MEMORY_MODERATE) are ignored. Levels of 60 and
        // above trim exactly as onLowMemory does.
        if (level < 60) {
            return;
        }
        onLowMemory();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        synchronized (this.lock) {
            this.trimmables.add(trimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        synchronized (this.lock) {
            this.trimmables.remove(trimmable);
        }
    }
}
