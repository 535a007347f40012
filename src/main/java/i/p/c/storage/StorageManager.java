/*
 * Holds a global list of StorageDirectory instances and a DiscardStorageClear built with 120 days.
 * The static block registers that store's own directory before any other. register adds each new
 * directory, and also hands it to the discard store when external storage is usable. clearAll runs
 * every registered directory's cleaners. clearDiscarded runs the discard store and rethrows its
 * IOException unchecked.
 */
package i.p.c.storage;

import android.util.Log;

import com.quavatro.ingkee.storage.DiscardStorageClear;

import sdk.app.common.device.info.DiskInfo;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StorageManager {
    public static final List<StorageDirectory> cleanables = new LinkedList<>();
    public static final DiscardStorageClear discardStorage = new DiscardStorageClear(120, TimeUnit.DAYS);

    static {
        register(StorageManager.discardStorage.discardDirectory);
        System.currentTimeMillis();
    }

    public static void clearAll() {
        for (StorageDirectory cleanable : cleanables) {
            cleanable.clean();
        }
    }

    public static void clearDiscarded() {
        try {
            discardStorage.clear();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tries mkdir, then mkdirs for missing parents. On failure it only logs and still returns dir,
     * so callers cannot tell the outcome from the result.
     */
    public static File ensureDirExists(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            return dir;
        }
        if (dir.mkdir()) {
            return dir;
        }
        if (dir.mkdirs()) {
            return dir;
        }
        Log.w("InkeStorageManager", "makeSureDirExists: mkdir failed, dir = " + dir);
        return dir;
    }

    public static long getFreeSpace() {
        return DiskInfo.getInstance().getFreeSpace();
    }

    public static void register(StorageDirectory dir) {
        // StorageDirectory has no equals, so this is an identity check: registering the same
        // instance twice keeps one entry.
        if (cleanables.contains(dir)) {
            return;
        }

        cleanables.add(dir);
        // The discard directory is never added to itself. Other directories are added only if
        // external storage is mounted and writable when they are registered.
        if (dir != discardStorage.discardDirectory && StorageDirectory.isExternalStorageAvailable()) {
            discardStorage.addDirectory(dir);
        }
    }
}
