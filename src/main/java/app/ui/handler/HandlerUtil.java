/*
 * Posts, delays and cancels Runnables on the main thread through one shared Handler bound to the
 * main Looper; the post methods return false instead of posting when that handler is null or
 * refuses the post.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean postOnMain(Runnable runnable) {
        return mainHandler != null && mainHandler.post(runnable);
    }

    public static boolean postOnMainDelayed(Runnable runnable, long delayMillis) {
        return mainHandler != null && mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes every pending post of this same Runnable instance, delayed or not.
     */
    public static void cancelOnMain(Runnable runnable) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.removeCallbacks(runnable);
    }
}
