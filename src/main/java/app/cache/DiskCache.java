package app.cache;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text values kept as files in one folder, a file per key, named by the key's MD5.
 */
public class DiskCache {

    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    private File fileFor(String key) {
        // Any key becomes a 32-character hex name that every filesystem accepts.
        return new File(dir, DigestUtils.md5Hex(key));
    }

    /**
     * Stores the value under the key; a null value removes it. A failed write leaves no entry.
     */
    public synchronized void put(String key, String value) {
        File file = fileFor(key);
        if (value == null) {
            // Deleting a missing file does nothing, so removing an absent key has no effect.
            file.delete();
            return;
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Replaces any earlier value stored under the key.
            Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A partly written file is deleted, so get never returns truncated text.
            file.delete();
        }
    }

    /**
     * The value stored under the key, or null.
     */
    public synchronized String get(String key) {
        File file = fileFor(key);
        // A missing file, or a directory under that name, reads as absent.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
