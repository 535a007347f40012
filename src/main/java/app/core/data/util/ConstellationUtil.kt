package app.core.data.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Birth dates of the profile editor: the "yyyy-MM-dd" text the server and DateFormatter use, and
 * the star sign of a date.
 */
object ConstellationUtil {

    /**
     * The date of a "yyyy-MM-dd" text; a missing or unreadable text gives today.
     */
    fun parseDate(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (date.isNullOrBlank()) return calendar
        try {
            // The fixed locale keeps parsing independent of the device's locale. Unreadable text
            // leaves the calendar at today.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.let { calendar.time = it }
        } catch (e: ParseException) {
        }
        return calendar
    }

    // The day each sign begins, month by month: a date before it still has the previous sign.
    private val firstDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    /**
     * There are thirteen entries because Capricorn sits at both ends, covering late December.
     */
    private val signs = arrayOf(
        "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
        "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"
    )

    /**
     * The star sign of the date, e.g. 21 March is Aries and 19 January Capricorn.
     */
    fun getZodiac(date: Calendar): String {
        val month = date[Calendar.MONTH]
        // MONTH is 0-based. For example, 19 January is below 20 and gives signs[0], Capricorn; 25
        // December is not below 22 and gives signs[12], also Capricorn.
        return if (date[Calendar.DAY_OF_MONTH] < firstDays[month]) signs[month] else signs[month + 1]
    }
}
