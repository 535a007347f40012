/*
 * Returns the language code of the app's saved language setting, with English as the default.
 */
package app.home

import app.autotrack.context.GlobalContext

import com.akexorcist.localizationactivity.core.LanguageSetting

import java.util.Locale

fun getLanguageCode() : String {
   return LanguageSetting.getLanguage(GlobalContext.getAppContext(),Locale.ENGLISH).language
}
