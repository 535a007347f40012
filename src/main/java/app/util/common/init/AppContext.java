package app.util.common.init;

import android.content.Context;

/**
 * Holds the application context that InKeApplication hands over while it attaches.
 */
public class AppContext {

    private static Context context;

    public static void init(Context app) {
        // Falls back to the given context when getApplicationContext gives null, as it can while
        // the application attaches.
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }

    public static Context getContext() {
        return context;
    }
}
