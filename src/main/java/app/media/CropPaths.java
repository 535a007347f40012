/*
 * Builds the directory paths where cropped images are written. The crop path depends on the
 * platform level and on whether external storage is mounted. It is assembled from a storage root
 * and the package name.
 */
package app.media;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Description:获取裁剪之后图片的处理
 */
public class CropPaths {

    /** 裁剪图片生成的图片的地址 */
    public static String getCropPath(Context context) {
        return getCropDirectory(context);
    }

    public static String getCropDirectory(Context context) {
        // Above Android Q the app's internal files directory is returned with no trailing
        // separator. Otherwise, with root "/sd" and package "pkg", the result is "/sd/pkg/crop/".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return context.getFilesDir()
                    .getAbsolutePath();
        }
        return getPackageDir(context) + File.separator + "crop" + File.separator;
    }

    public static String getPackageDir(Context context) {
        return  getStorageRoot(context) + File.separator + context.getApplicationInfo().packageName + File.separator;
    }

    public static String getStorageRoot(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        // When external storage is not mounted, the root falls back to the internal files
        // directory.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            // 有sd卡
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
