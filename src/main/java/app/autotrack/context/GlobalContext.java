package app.autotrack.context;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Process-wide holder of the Application, set by the application class while it attaches and
 * again in onCreate, and read wherever code needs a context, resources or a system service.
 */
public final class GlobalContext {

    /**
     * Null until install, so the getters that read it throw before then, except isDebug.
     */
    private static Application application;

    /** The application context; the application's own context until attach has finished. */
    public static Context appContext;

    private GlobalContext() {
    }

    /**
     * May be called again; each call replaces the application and reads its context afresh.
     */
    public static void install(Application app) {
        application = app;
        refresh();
    }

    /**
     * Another name for install, as are attachApplication and initContext.
     */
    public static void register(Application app) {
        install(app);
    }

    public static void attachApplication(Application app) {
        install(app);
    }

    public static void initContext(Application app) {
        install(app);
    }

    /**
     * Reads the application context again, so that one wrapped by the application (the chosen
     * locale) is picked up once it is there.
     */
    public static void refresh() {
        Application app = application;
        if (app == null) {
            return;
        }
        Context context = app.getApplicationContext();
        // The application context can be null while the application is still attaching, so the
        // application itself stands in until refresh runs again.
        appContext = context != null ? context : app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * These return appContext as last read, so they give null before install and can change after
     * refresh.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context get() {
        return appContext;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public static Resources getResources() {
        // Throws NullPointerException before install.
        return appContext.getResources();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static String getPackageName() {
        // Reads the application, not appContext, so it has the same value before and after
        // refresh.
        return application.getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    /** The application id, which names the app's cache dirs. */
    public static String getAppId() {
        return getPackageName();
    }

    /** Name of the main process, which is the package name. */
    public static String getProcessName() {
        return application.getApplicationInfo().processName;
    }

    public static PackageManager getPackageManager() {
        return application.getPackageManager();
    }

    public static boolean isDebug() {
        // Returns false before install instead of throwing.
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static ActivityManager getActivityManager() {
        return (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static NotificationManager notificationManager() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
