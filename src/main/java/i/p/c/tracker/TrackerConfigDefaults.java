/*
 * Static fallback bodies for TrackerConfig methods. Each takes the config as its first argument
 * and returns an empty or off value: empty strings, zero retry interval, debugging off.
 */
package i.p.c.tracker;

import com.quavatro.ingkee.tracker.TrackerConfig;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public final class TrackerConfigDefaults {
    public static String $default$getBiz(TrackerConfig trackerConfig) {
        return "";
    }

    public static String $default$getMdPath(TrackerConfig trackerConfig) {
        return "";
    }

    public static String $default$getSourceInfo(TrackerConfig trackerConfig) {
        return "";
    }

    public static int $default$getRetryInterval(TrackerConfig trackerConfig) {
        return 0;
    }

    public static String $default$getLogId(TrackerConfig trackerConfig) {
        return "";
    }

    public static boolean $default$isDebuggable(TrackerConfig trackerConfig) {
        return false;
    }

    public static HashMap $default$getExtras(TrackerConfig trackerConfig) {
        // Null, not an empty map, so callers must check before use.
        return null;
    }

    public static OkHttpClient $default$getOkHttpClient(TrackerConfig trackerConfig) {
        return null;
    }
}
