/*
 * Picks the UI locale: a saved locale when one exists, otherwise the device language mapped to
 * Chinese, Hindi or English; it also persists a setup flag in MMKV.
 */
package app.voice2

import android.content.Context
import app.locale.LocaleCompat
import com.tencent.mmkv.MMKV
import java.util.Locale

val Context.locale: Locale
    get() {
        val savedLocale = LocaleCompat.getSavedLocale(this)
        // Without a saved locale, ensureSetupHelper runs first and its result is ignored. The
        // device language then maps zh to simplified Chinese, hi to Hindi, and anything else to
        // English, e.g. fr gives English.
        return savedLocale ?: LocaleCompat.ensureSetupHelper(this).let {
            if (savedLocale == null) {
                Locale.getDefault().run {
                    when (language.lowercase()) {
                        "zh" -> Locale.SIMPLIFIED_CHINESE
                        "hi" -> Locale("hi")
                        else -> Locale.ENGLISH
                    }
                }
            } else {
                savedLocale
            }
        }!!
    }

fun markLocaleSetup() {
    MMKV.defaultMMKV().encode("mmkv_key_locale_setup", true)
}

object LocaleUtils {
    fun getLocale(context: Context): Locale = context.locale

    fun markLocaleSetup() = app.voice2.markLocaleSetup()
}
