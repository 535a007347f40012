package app.storage;

import java.io.File;

/**
 * Sizes of what lies on disk.
 */
public class FileSizes {

    /**
     * The bytes of a file, or of every file under a folder; 0 for what doesn't exist.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        // listFiles gives null for an unreadable folder or on an I/O error; that folder counts as
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
