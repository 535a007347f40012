/*
 * Each read and write looks up the preferences file through GlobalContext, so the application must
 * be installed there first.
 */
package app.base.data.pref

import android.content.Context
import app.autotrack.context.GlobalContext

/**
 * One string value in the app's shared preferences, read and written under its key.
 */
class StringPreference private constructor(private val key: String, private val defaultValue: String) {

    private val prefs
        get() = GlobalContext.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The default also covers a null stored value.
     */
    fun get(): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun set(value: String) {
        // apply updates the in-memory value at once, so a following get sees it, and writes it to
        // disk in the background.
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREFS_NAME = "app_preferences"

        @JvmStatic
        fun of(key: String, defaultValue: String): StringPreference = StringPreference(key, defaultValue)
    }
}
