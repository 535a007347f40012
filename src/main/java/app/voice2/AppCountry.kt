/*
 * Resolves the country code from the R.string.country resource when it is non-blank, otherwise
 * from the default Locale, and recomputes it on every access.
 */
package app.voice2

import app.R
import app.autotrack.context.GlobalContext
import java.util.Locale

val appCountry: String
    get() {
        var country = GlobalContext.getString(R.string.country)
        if (country.isNullOrBlank()) {
            val locale : Locale= Locale.getDefault()
            country = locale.country
        }
        return country
    }

object AppCountry {
    fun getAppCountry(): String = appCountry
}
