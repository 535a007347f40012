package lib.app.main.util

import app.date.NumberFormatter

/**
 * Texts of the intimacy and points shown in the chat screen's title.
 */
object IntimacyFormatter {

    /** "0℃" for no intimacy, else the compact count, as the intimacy dialogs show it. */
    fun formatIntimacy(value: Int): String = if (value <= 0) "0℃" else NumberFormatter.formatCompactCount(value)

    /**
     * Points have no special zero text: zero and negatives go to the compact count as they are.
     */
    fun formatPoints(points: Int): String = NumberFormatter.formatCompactCount(points)
}
