/*
 * Static file helpers: a comparator ordering files by size, largest first, and a delete that logs
 * instead of throwing.
 */
package i.p.c.storage;

import android.util.Log;

import sdk.app.common.framework.base.file.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public abstract class FileClearUtils {
    public static final Comparator<File> reverseComparator = Collections.reverseOrder(new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            return (int) (FileUtils.getSize(f1) - FileUtils.getSize(f2));
        }
    });

    public static void deleteFile(File file) {
        // File.delete reports failure by returning false, so a failed delete only leaves a
        // warning.
        if (!file.delete()) {
            Log.w("ClearStrategy", "delete file failed, file:" + file);
        }
    }
}
