/*
 * Keeps a file-based record of seen push keys in the "push.taskid" storage directory, built with a
 * three-day keep setting. Each key is hashed to a SHA-1 hex filename. markTaskIdSeen checks for
 * that file and creates it while holding a lock, so within one process only the first call for a
 * key reports it as new.
 */
package app.push.register;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.binary.Hex;

import core.foundation.base.io.FileOps;
import core.foundation.base.text.StringUtil;
import i.p.c.storage.StorageDirectory;

import java.io.IOException;

public class TaskIdCache {
    public static final StorageDirectory taskCache;

    static {
        StorageDirectory.Builder builder = StorageDirectory.builder("push.taskid");
        builder.setEnabled(true);
        builder.keepDays(3);
        builder.setDirProvider(StorageDirectory.filesDirProvider);
        taskCache = builder.build();
    }

    public static String sha1Hex(String key) {
        // The key is encoded with the platform default charset, and the hex digest gives a fixed
        // 40-character name whatever characters the key holds.
        byte[] hashData = DigestUtils.getSha1Digest().digest(key.getBytes());
        return Hex.encodeHexString(hashData);
    }

    public static void saveTaskId(String key) {
        String filename = sha1Hex(key);

        try {
            FileOps.createFile(taskCache.getFile(filename));
        } catch (IOException ex) {
            // A failed create is only printed, so the same key can be reported as unseen again on
            // a later call.
            ex.printStackTrace();
        }
    }

    /**
     * Returns whether the key was already recorded; records it if not.
     */
    public static boolean markTaskIdSeen(String key) {
        if (StringUtil.isEmpty(key)) {
            // Empty keys are never recorded and always count as unseen, so such messages are
            // always dispatched.
            return false;
        }

        synchronized (taskCache) {
            String filename = sha1Hex(key);
            boolean ret = taskCache.getFile(filename).exists();
            if (!ret) {
                saveTaskId(key);
            }
            return ret;
        }
    }
}
