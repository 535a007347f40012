/*
 * Deletes each direct entry of a directory once its last-modified time is at least maxAgeMillis
 * old. It accepts every directory, so inside a composite it always runs.
 */
package i.p.c.storage;

import sdk.app.common.framework.base.file.FileUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ExpiredFileCleaner implements FileCleaner {
    public final long maxAgeMillis;

    public ExpiredFileCleaner(int maxAge, TimeUnit timeUnit) {
        maxAgeMillis = timeUnit.toMillis(maxAge);
    }

    @Override
    public void clean(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            // Example: keepDays(7) gives 604800000 ms, so an entry modified eight days ago is
            // cleared, then deleted, since File.delete fails on non-empty directories.
            if (System.currentTimeMillis() - file.lastModified() >= maxAgeMillis) {
                FileUtils.clearDirectory(file);
                FileClearUtils.deleteFile(file);
            }
        }
    }

    @Override
    public boolean accepts(File dir) {
        return true;
    }
}
