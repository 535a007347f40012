package app.locale

import android.content.Context
import com.akexorcist.localizationactivity.core.LanguageSetting
import java.util.Locale

/**
 * The app's language as the localization setting keeps it.
 */
object LocaleCompat {

    /** The language the setting holds, or null when none was stored yet. */
    @JvmStatic
    fun getSavedLocale(context: Context): Locale? = LanguageSetting.getLanguage(context, null)

    /** The language in use: the stored one, else the device's. */
    @JvmStatic
    fun getLocale(context: Context?): Locale? =
        context?.let { LanguageSetting.getLanguage(it, Locale.getDefault()) }

    /** Stores the device's language as the default when none is stored, and returns the one in use. */
    @JvmStatic
    fun ensureSetupHelper(context: Context): Locale {
        // Stores a value only when none is saved, so a language the user picked is kept.
        if (getSavedLocale(context) == null) {
            LanguageSetting.setDefaultLanguage(context, Locale.getDefault())
        }
        // Read back after storing, so the result matches what the setting now holds.
        return LanguageSetting.getLanguage(context, Locale.getDefault())
    }
}
