/*
 * Gives typed, operator-based access to one private SharedPreferences file opened from the app
 * context. The runtime type of the default or value selects the matching getter or putter. Long,
 * Int, Boolean, Float, String and Set are handled, and any other type throws
 * IllegalArgumentException.
 */
package app.date

import android.annotation.SuppressLint
import android.content.Context
import app.autotrack.context.GlobalContext

class PreferenceStore(sharedPreferenceName: String) {

    private val prefs = GlobalContext.getAppContext()
        .getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)

    operator fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * The literal type of the default picks the branch: get("t", 0L) reads a Long and get("t", 0)
     * reads an Int. A key stored under another type makes SharedPreferences throw
     * ClassCastException. Only the String elements of a Set default are kept.
     */
    operator fun <T> get(key: String, defaultValue: T): T {
        val value: Any?
        when (defaultValue) {
            is Long    -> value = prefs.getLong(key, defaultValue)
            is Int     -> value = prefs.getInt(key, defaultValue)
            is Boolean -> value = prefs.getBoolean(key, defaultValue)
            is Float   -> value = prefs.getFloat(key, defaultValue)
            is String  -> value = prefs.getString(key, defaultValue)
            is Set<*>  -> value = prefs.getStringSet(key, defaultValue.filterIsInstance<String>().toMutableSet())
            else -> throw IllegalArgumentException("unsupported type of value")
        }
        // The result type simply follows the type of the default.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * commit writes synchronously and its boolean result is discarded; apply, the default, queues
     * the write in the background.
     */
    @SuppressLint("ApplySharedPref")
    operator fun <T> set(key: String, commit: Boolean = false, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Long    -> editor.putLong(key, value)
            is Int     -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float   -> editor.putFloat(key, value)
            is String  -> editor.putString(key, value)
            is Set<*>  -> editor.putStringSet(key, value.filterIsInstance<String>().toMutableSet())
            else -> throw IllegalArgumentException("unsupported type of value")
        }
        if (commit) editor.commit() else editor.apply()
    }
}
