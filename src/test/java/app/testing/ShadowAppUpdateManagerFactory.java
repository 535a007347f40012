package app.testing;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The Play Store's in-app update service, which is missing here (the served library's manager
 * reports -9): the factory hands the app the served library's own stand-in, FakeAppUpdateManager,
 * one for the process as the store's is. By default no update is available; only a test's or run's
 * own call on store() makes one available and plays the user and the store (accepts, download
 * starts and completes). Named in runner/robolectric.properties (shadows).
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        // Every create returns the same manager, so a test's own call on store() sets up the one
        // the app uses.
        return store(context);
    }

    /**
     * Synchronized so two first calls build only one manager.
     */
    public static synchronized FakeAppUpdateManager store(Context context) {
        if (store == null) {
            // Built with the application context, so it holds no activity.
            store = new FakeAppUpdateManager(context.getApplicationContext());
        }
        return store;
    }

    @Resetter
    public static synchronized void reset() {
        store = null;
    }
}
