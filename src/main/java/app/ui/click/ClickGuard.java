package app.ui.click;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a click on the same view (or other click owner) within {@link #WINDOW_MS}
 * of its last accepted click is a fast click.
 * <p>
 * The is…Click / check / shouldSkip / logClickEvent forms answer true for a click to drop; the
 * allow / pass / can / valid forms answer true for a click to handle.
 */
public final class ClickGuard {

    public static final long WINDOW_MS = 500;

    /**
     * Weak keys: an owner that is no longer referenced drops its entry without any unregister.
     */
    private static final Map<Object, Long> lastClicks = new WeakHashMap<>();

    private ClickGuard() {
    }

    /**
     * synchronized guards the WeakHashMap, which is not thread-safe.
     */
    public static synchronized boolean isFastClick(Object owner) {
        // elapsedRealtime ignores wall-clock changes, so setting the time cannot skew the window.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(owner);
        // E.g. taps at 1000 ms and 1400 ms: the second is fast; one at 1500 ms would pass.
        if (last != null && now - last < WINDOW_MS) {
            return true;
        }
        // Only accepted clicks restart the window, so tapping every 300 ms lets one tap in two
        // through.
        lastClicks.put(owner, now);
        return false;
    }

    public static boolean isFastDoubleClick(Object owner) {
        return isFastClick(owner);
    }

    public static boolean isRepeatClick(Object owner) {
        return isFastClick(owner);
    }

    public static boolean isRepeatedClick(Object owner) {
        return isFastClick(owner);
    }

    public static boolean isDuplicateClick(Object owner) {
        return isFastClick(owner);
    }

    public static boolean shouldSkipClick(Object owner) {
        return isFastClick(owner);
    }

    public static boolean check(Object owner) {
        return isFastClick(owner);
    }

    public static boolean logClickEvent(Object owner) {
        return isFastClick(owner);
    }

    /**
     * Inverted: true means handle the click.
     */
    public static boolean isClickAllowed(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean isAllowed(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean allowClick(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean canClick(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean isClickable(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean isValidClick(Object owner) {
        return !isFastClick(owner);
    }

    public static boolean passes(Object owner) {
        return !isFastClick(owner);
    }
}
