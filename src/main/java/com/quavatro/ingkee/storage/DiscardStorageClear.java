package com.quavatro.ingkee.storage;

import i.p.c.storage.ExpiredFileCleaner;
import i.p.c.storage.StorageDirectory;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The discard store: its own "discard" directory plus the directories added to it. clear() removes
 * from each of them every file older than the maximum age.
 */
public class DiscardStorageClear {

    public final StorageDirectory discardDirectory;
    /**
     * Copy-on-write, so addDirectory may run while clear goes through the list.
     */
    public final List<StorageDirectory> directories = new CopyOnWriteArrayList<>();
    private final ExpiredFileCleaner cleaner;

    public DiscardStorageClear(int maxAge, TimeUnit unit) {
        cleaner = new ExpiredFileCleaner(maxAge, unit);
        discardDirectory = StorageDirectory.builder("discard").build();
    }

    public void addDirectory(StorageDirectory dir) {
        // Null, the discard directory itself and equal duplicates are skipped, so none is cleaned
        // twice in one clear.
        if (dir != null && dir != discardDirectory && !directories.contains(dir)) {
            directories.add(dir);
        }
    }

    /** Throws when the discard directory cannot be had. */
    public void clear() throws IOException {
        File dir = discardDirectory.getDir();
        if (!dir.isDirectory()) {
            // A missing discard directory stops clear before any directory, added ones too, is
            // cleaned.
            throw new IOException("no discard directory: " + dir);
        }
        cleaner.clean(dir);
        for (StorageDirectory added : directories) {
            cleaner.clean(added.getDir());
        }
    }
}
