/*
 * Tracks whether any activity of the app is started, and writes foreground or background into
 * ActivityHelper on each change between none started and some started. Only the start and stop
 * callbacks act; the others are empty.
 */
package com.quavatro.ingkee.autotrack.monitor.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavatro.ingkee.autotrack.monitor.utils.ActivityHelper;
import com.quavatro.ingkee.autotrack.utils.AutoTrackLogger;

/**
 * Counts the started activities; the app is in the background while none is started.
 */
public class BehaviorMonitorImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so one count is shared by every instance. The lifecycle callbacks run on the main
     * thread, which is why plain int updates are used.
     */
    private static int foregroundCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundCount++;
        // Only the step from 0 to 1 marks the foreground. Later starts just raise the count.
        if (foregroundCount == 1) {
            ActivityHelper.getInstance().setBackground(false);
            AutoTrackLogger.d("app to foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop whose start was not seen (an activity already started when the monitor was
        // registered) would push the count below zero. This guard keeps it at zero, so the next
        // start still reaches 1.
        if (foregroundCount > 0) {
            foregroundCount--;
        }
        if (foregroundCount == 0) {
            ActivityHelper.getInstance().setBackground(true);
            AutoTrackLogger.d("app to background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
