package com.quavatro.ingkee.autotrack.monitor.utils;

/**
 * Whether the app is in the background, as the auto-track monitor last saw it.
 */
public class ActivityHelper {

    private static final ActivityHelper INSTANCE = new ActivityHelper();

    /**
     * Volatile, so threads other than the one running the lifecycle callbacks read the latest
     * value. It reads true until the first activity start.
     */
    private volatile boolean background = true;

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }
}
