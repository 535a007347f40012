/*
 * Builds a timestamped JPEG path in the app cache directory and inserts a MediaStore image entry
 * titled with it. It tries the external volume first, then the internal one. It returns the new
 * content Uri, or null when both inserts fail.
 */
package i.p.f.image;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;

public class TempImageHelper {
    public static String createTempImagePath() {
        String cacheDir = GlobalContext.getAppContext().getCacheDir().getAbsolutePath();
        if (!cacheDir.endsWith("/")) {
            // Example: cache dir /x/cache at time 1000 gives /x/cache/tmp_img_1000.jpg.
            return cacheDir + "/" + "tmp_img_" + System.currentTimeMillis() + ".jpg";
        }
        return cacheDir;
    }

    public static Uri insertTempImageUri() {
        String value = createTempImagePath();

        ContentValues values = new ContentValues();
        values.put(Media.TITLE, value);

        try {
            // Failures are only logged at debug level, so the internal volume is tried next.
            return GlobalContext.getAppContext().getContentResolver().insert(
                    Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

        try {
            return GlobalContext.getAppContext().getContentResolver()
                    .insert(Media.INTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

        return null;
    }
}
