/*
 * Tracks whether any activity is started, by counting start and stop callbacks from a single
 * registration. The listener hears `true` when the count goes from 0 to 1 and `false` when it
 * drops back to 0. Both the count and the attached flag are static, so they are shared by the
 * whole process.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app has a started activity, and a listener told when that changes.
 */
final class AppStatusHelper {

    interface AppStatusChangedListener {
        void onChanged(boolean isForeground);
    }

    private static int startedCount;
    private static boolean attached;

    private AppStatusHelper() {
    }

    static boolean isForeground() {
        return startedCount > 0;
    }

    static synchronized void attach(Application application, final AppStatusChangedListener listener) {
        // Only the first `attach` registers. The listener of any later call is ignored.
        if (attached) return;
        attached = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0→1 step reports. Starting a second activity changes the count but is
                // not reported.
                if (++startedCount == 1) listener.onChanged(true);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero. That can happen when a stop
                // arrives for an activity that was started before `attach` and so was never
                // counted.
                if (startedCount > 0 && --startedCount == 0) listener.onChanged(false);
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
        });
    }
}
