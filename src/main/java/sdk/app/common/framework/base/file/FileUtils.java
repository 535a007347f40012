package sdk.app.common.framework.base.file;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Bytes of a file, or of all files under a directory; 0 for a missing file. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable directory lists as null and counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes everything inside the directory; the directory itself stays. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The child directory is emptied first, because File.delete fails on a directory
                // that still has entries.
                clearDirectory(child);
            }
            // The result is not checked; a file that cannot be deleted stays and the loop goes on.
            child.delete();
        }
    }

    /** Deletes the file at the path; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A file that is already missing counts as deleted.
        return !file.exists() || file.delete();
    }
}
