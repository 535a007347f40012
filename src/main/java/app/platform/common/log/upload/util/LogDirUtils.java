package app.platform.common.log.upload.util;

import android.content.Context;

import java.io.File;

public class LogDirUtils {

    /**
     * The folder where log archives wait for their upload, made when missing.
     */
    public static String getUploadDir(Context context) {
        File dir = new File(context.getCacheDir(), "log_upload");
        if (!dir.exists()) {
            // The path is returned whether or not the folder could be made.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
