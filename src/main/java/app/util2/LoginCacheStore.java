package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.autotrack.context.GlobalContext;

/**
 * Keeps the login result and login type across starts, as JSON in the app's preferences.
 */
public class LoginCacheStore {

    private static final String PREFS_NAME = "login_cache";
    private static final String KEY_LOGIN_RESULT = "login_result";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final Gson gson = new Gson();

    public static String getLoginResultKey() {
        return KEY_LOGIN_RESULT;
    }

    public static String getLoginTypeKey() {
        return KEY_LOGIN_TYPE;
    }

    private static SharedPreferences prefs() {
        return GlobalContext.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under the key, or null when there is none.
     */
    public static <T> T read(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        // Something saved as null is stored as "null" and reads back as null.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public static void save(String key, Object value) {
        // commit writes before returning, so a read right after sees the value; it blocks the
        // caller meanwhile.
        prefs().edit().putString(key, gson.toJson(value)).commit();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
