/*
 * Wraps one preference file behind a lazily built process-wide instance that uses the global
 * context. Puts accumulate in a single shared editor guarded by lock and reach storage only when
 * commit succeeds, after which the editor is dropped so the next put starts a new one. Reads go
 * directly to the preferences, so they do not see puts that have not been committed.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.autotrack.context.GlobalContext;

@Deprecated
public final class PrefsHelper {
    /**
     * May be null, in which case every read returns its default and every write is skipped.
     */
    public Context context;
    public SharedPreferences.Editor editor = null;

    public static PrefsHelper instance = null;

    public static final Object lock = new Object();

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * The whole method is synchronized on the class, so the inner check only repeats the outer
     * one.
     */
    public static PrefsHelper getInstance() {
        synchronized (PrefsHelper.class) {
            if (instance == null) {
                synchronized (PrefsHelper.class) {
                    if (instance == null) {
                        instance = new PrefsHelper(GlobalContext.getContext());
                    }
                }
            }

            return instance;
        }
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        final Context context = this.getContext();
        if (context == null) return defaultValue;
        SharedPreferences preferences = this.getPrefs();
        return preferences.getBoolean(key, defaultValue);
    }

    public final Context getContext() {
        return this.context;
    }

    public SharedPreferences getPrefs() {
        // Mode 0 is MODE_PRIVATE.
        return this.getContext().getSharedPreferences("duomi_share_preference", 0);
    }

    public String getString2(String key, String defaultValue) {
        final Context context = this.getContext();
        if (context == null) return defaultValue;
        String value = this.getPrefs().getString(key, defaultValue);
        // A stored empty string is treated like a missing key.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Returns false only without a context; true means the value is staged, not saved.
     */
    public boolean putBoolean(String key, boolean value) {
        final Context context = this.getContext();
        if (context == null) return false;
        synchronized (lock) {
            if (editor == null) {
                editor = getPrefs().edit();
            }
            editor.putBoolean(key, value);
            return true;
        }
    }

    public void putString(String key, String value) {
        final Context context = this.getContext();
        if (context == null) return;
        synchronized (lock) {
            if (editor == null) {
                editor = getPrefs().edit();
            }
            editor.putString(key, value);
        }
    }

    /**
     * Returns false when nothing is staged, when the write fails or when it throws. After a failed
     * commit the editor is kept, so staged values are retried on the next commit.
     */
    public boolean commit() {
        try {
            synchronized (lock) {
                if (editor != null) {
                    boolean result = editor.commit();

                    if (result) {
                        editor = null;
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
