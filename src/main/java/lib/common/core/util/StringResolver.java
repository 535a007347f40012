package lib.common.core.util;

import app.autotrack.context.GlobalContext;

/**
 * Strings and string arrays of the app's resources.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String getString(int resId) {
        // Throws Resources.NotFoundException for an id that is not a string resource.
        return GlobalContext.getAppContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        // Throws Resources.NotFoundException for an id that is not a string array.
        return GlobalContext.getResources().getStringArray(resId);
    }
}
