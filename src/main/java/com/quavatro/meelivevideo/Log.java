/*
 * Thin pass-through to android.util.Log, with one method per level, each returning the platform
 * call's result.
 */
package com.quavatro.meelivevideo;

/**
 * The SDK's log: the platform log under the given tag.
 */
public final class Log {

    private Log() {
    }

    public static int e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches the platform
        // log.
        return android.util.Log.e(tag, String.valueOf(msg));
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }
}
