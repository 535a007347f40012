/*
 * Resolves cache directories and voice file paths. getCacheDir2 prefers the app's external cache
 * directory, falls back to the internal one, and creates the named child directory on each call.
 * Voice files are named by the MD5 of their URL plus .mp3, so a URL always maps to the same file.
 */
package app.player.listener;

import android.os.Environment;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;

import java.io.File;

import okio.ByteString;

public class StorageUtils {


    /**
     * 获取背景静态图片缓存目录
     */

    public static String getBgCacheDir() {
        return getCacheDir2("BgCache");
    }



    public static String getCacheDir2(String child) {
        File base = null;

        if (isExternalStorageMounted()) {
            base = GlobalContext.getAppContext().getExternalCacheDir();
        }
        // Also reached when the external cache directory comes back null.
        if (base == null) {
            base = GlobalContext.getAppContext().getCacheDir();
        }
        File childFile = new File(base.getAbsolutePath() + File.separator + child);

        if (!childFile.exists()) {
            childFile.mkdirs();
        }
        return childFile.getAbsolutePath();
    }

    /**
     * 计算key的MD5摘要（十六进制）
     */
    public static String hashKey(String key) {
        if (key == null) {
            return null;
        }
        return ByteString.encodeUtf8(key).md5().hex();
    }


    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {

        try {
            // Counts as available when mounted or when the primary external storage is not
            // removable; any exception means internal storage is used.
            return (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState()) || !Environment.isExternalStorageRemovable());
        } catch (Exception e) {
            Logger.d("isMounted error." + e.getMessage());
            return false;
        }
    }

    public static String getVoiceCachePath(String url){
        // A null url yields a null hash, which concatenates as the text null.
        return getVoiceCacheDir() + File.separator + hashKey(url) + ".mp3";
    }

    public static String getVoiceCacheDir(){
        return getCacheDir2("VoiceCache");
    }
}
