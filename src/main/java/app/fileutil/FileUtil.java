/*
 * Offers static file helpers for recursive deletion, byte counts of files and directory trees, and
 * a check for a bundled native library. deleteAll and deleteIfExists both go through
 * deleteRecursively, which clears a directory's contents but leaves the named directory itself in
 * place.
 */
package app.fileutil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

public class FileUtil {
    /**
     * 递归删除 文件/文件夹
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);

        if (file.isFile()) {
            file.delete();
            return;
        }

        // For a directory, files are deleted directly, and each subdirectory is emptied
        // recursively and then removed by deleteAll. For example, with a/ holding x.txt and
        // b/y.txt, x.txt is deleted, b is emptied and removed, and a stays.
        if (file.isDirectory()) {
            String[] childFilePaths = file.list();
            for (int i = 0; i < childFilePaths.length; i++) {
                File childFile = null;
                if (path.endsWith(File.separator)) {
                    childFile = new File(path + childFilePaths[i]);
                } else {
                    childFile = new File(path + File.separator
                            + childFilePaths[i]);
                }
                if (childFile.isFile()) {
                    childFile.delete();
                }

                if (childFile.isDirectory()) {
                    // 递归
                    deleteRecursively(path + "/" + childFilePaths[i]);
                    // 删除空目录
                    deleteAll(childFile.getPath());
                }
            }
        }
    }

    public static void deleteAll(String path) {
        try {
            deleteRecursively(path);
            // deleteRecursively leaves a directory in place, so it is removed here once it is
            // empty.
            File file = new File(path.toString());
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 取得文件的大小
     */
    public static long fileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // The size is the byte count the stream reports as available, or 0 if opening the
                // file fails.
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // A missing file is created empty as a side effect, and 0 is returned.
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 取得文件夹大小
     */
    public static long dirSize(File f) {
        long size = 0;
        File[] flist = f.listFiles();
        // listFiles returns null when f is not a readable directory, so such input counts as 0.
        if (flist == null) {
            return 0;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + dirSize(flist[i]);
            } else {
                size = size + fileSize(flist[i]);
            }
        }
        return size;
    }

    public static boolean hasNativeLibrary(Context ctx, String name) {
        // Compares entries in the app's native library directory against the platform file name
        // for the library, such as lib<name>.so on Android.
        String fileName = System.mapLibraryName(name);
        File soDir = new File(ctx.getApplicationInfo().nativeLibraryDir);
        boolean result = false;
        File[] files = soDir.listFiles();

        if(files == null) {
            return false;
        }

        for(File file : files) {
            if(file.getName().equals(fileName)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 删除目录
     */
    public static void deleteIfExists(String pathString) {
        File file = new File(pathString);
        if(false == file.exists()) {
            return;
        } else {
            deleteRecursively(pathString);
        }
    }
}
