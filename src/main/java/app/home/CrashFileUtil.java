/*
 * Locates the app's log and crash directories and deletes files older than a week from them. The
 * base directory is the external app files directory when external storage is mounted, and
 * internal files storage otherwise. getLogDirs is the entry point: it gathers the recorder log
 * directory, two subdirectories of the base directory and a network record file path, and it
 * prunes each existing subdirectory on the way.
 */
package app.home;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.autotrack.context.GlobalContext;
import app.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class CrashFileUtil {
    /**
     * Age limit in milliseconds is 7 × 24 × 60 × 60 = 604,800, then × 1000L = 604,800,000. The L
     * on the last factor makes that final multiplication long.
     */
    public static long maxAgeMillis = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Only direct children are examined, and a missing or non-directory path does nothing.
     */
    public static void deleteExpiredFiles(File dir){
        if(dir.exists() && dir.isDirectory()){
            // the filter is used only for its side effect of deleting expired files
            dir.listFiles((File item) -> {
                if(item == null || !item.exists()){
                    return true;
                }
                long curTime = System.currentTimeMillis();
                if(curTime-item.lastModified() > maxAgeMillis){
                    return !item.delete();
                }
                return true;
            });
        }
    }

    public static File getCrashErrorDir(){
        return new File(getBaseDir(), "crashError");
    }

    /**
     * Returns null when the subdirectory is absent, so getLogDirs skips it. An existing
     * subdirectory is pruned before its path is returned.
     */
    public static String getSubDirPath(String dirName){
        File dir = new File(getBaseDir(), dirName);
        if(dir.exists() && dir.isDirectory()){
            deleteExpiredFiles(dir);
            return dir.getAbsolutePath();
        }
        return null;
    }

    public static ArrayList<String> getLogDirs(){
        ArrayList<String> list = new ArrayList<>();
        String recorderDir = StoragePaths.getRecorderLogDir();
        // The recorder directory is added unconditionally, unlike the two subdirectories below,
        // which are added only when they exist.
        list.add(recorderDir);
        String sdkLogDir = getSubDirPath("inkesdk");
        if(!TextUtils.isEmpty(sdkLogDir)){
            list.add(sdkLogDir);
        }
        String crashErrorDir = getSubDirPath("crashError");
        if(!TextUtils.isEmpty(crashErrorDir)){
            list.add(crashErrorDir);
        }
        list.add(new File(GlobalContext.getAppContext().getFilesDir(), "netWorkRecord.txt").getAbsolutePath());
        return list;
    }

    public static String getBaseDir(){
        Context context = GlobalContext.getAppContext();
        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if(null != file) {
                path = file.getAbsolutePath();
            }
        }
        return path != null ? path : context.getFilesDir().getAbsolutePath();
    }
}
