package app.util;

import android.os.Build;

/**
 * Which vendor's system the device runs.
 */
public class RomUtils {

    public static boolean isVivoRom() {
        // Substring match, so any manufacturer name containing "vivo" counts.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("vivo");
    }
}
