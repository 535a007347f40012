package com.galleza.moca.ccp

import android.content.Context
import app.country.picker.PinyinEntity
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A country or region the phone sign-in can dial: its calling [code] (91 for India), its region
 * [locale] code ("IN") and its [name] in the language the list was loaded in. The regions and
 * codes come from libphonenumber's metadata, the names from the platform's locale data.
 */
data class Country(val code: Int, val locale: String, val name: String, override val pinyin: String) : PinyinEntity {

    /**
     * This JSON is also the picker's result format, read back by fromPickerResult.
     */
    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Volatile, so a list loaded on one thread is seen by readers on others. It stays empty
        // until load runs.
        @Volatile
        private var countries: List<Country> = emptyList()

        /**
         * Loads every region with a calling code, named in [language]; sorted by the English name,
         * which is also the index key of the picker's letter sections.
         */
        fun load(context: Context, language: Language) {
            val displayLocale = when (language) {
                Language.SIMPLIFIED_CHINESE -> Locale.SIMPLIFIED_CHINESE
                Language.TRADITIONAL_CHINESE -> Locale.TRADITIONAL_CHINESE
                Language.ENGLISH -> Locale.ENGLISH
            }
            val util = PhoneNumberUtil.getInstance()
            countries = util.supportedRegions.map { region ->
                val regionLocale = Locale("", region)
                Country(
                    util.getCountryCodeForRegion(region),
                    region,
                    regionLocale.getDisplayCountry(displayLocale),
                    regionLocale.getDisplayCountry(Locale.ENGLISH)
                )
            }.sortedBy { it.pinyin }
        }

        fun list(): List<Country> = countries

        /** The country the picker handed back as JSON, or null when nothing was picked. */
        fun fromPickerResult(json: String?): Country? =
            json?.let { runCatching { Gson().fromJson(it, Country::class.java) }.getOrNull() }

        /** The main region of the calling code (US for "1"), when it is in the loaded list. */
        fun fromDialCode(code: String): Country? {
            // Accepts "+91", " 91" or "91". Anything that is not a number gives null.
            val dialCode = code.trim().removePrefix("+").toIntOrNull() ?: return null
            val mainRegion = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(dialCode)
            // Prefers the code's main region, e.g. US over CA for 1, then falls back to any region
            // with the code.
            return countries.firstOrNull { it.code == dialCode && it.locale == mainRegion }
                ?: countries.firstOrNull { it.code == dialCode }
        }
    }
}
