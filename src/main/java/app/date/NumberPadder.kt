/*
 * Formats integers zero-padded to a width in the default locale, so padTwo(7) gives "07" through
 * "%02d"; implementers supply only the date formatting.
 */
package app.date

import java.util.Date
import java.util.Locale

interface NumberPadder {

    fun formatDate(date: Date): String

    fun formatPadded(value: Int, width: Int): String {
        return String.format(Locale.getDefault(), "%0" + width + "d", value)
    }

    fun padTwo(value: Int): String {
        return formatPadded(value, 2)
    }
}
