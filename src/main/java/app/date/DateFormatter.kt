/*
 * Renders a Date relative to the current time. The same day gives hour:minute, one day earlier in
 * the same month gives the localized yesterday string, other days in the same year give month-day,
 * and other years give year-month-day, with each field passed through padTwo.
 */
package app.date

import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import com.galleza.moca.util.getStringFromContext
import java.util.Calendar
import java.util.Date

object DateFormatter : NumberPadder {

    /**
     * 时间转成如(HH:mm，昨天，MM-dd，yyyy-MM-dd)
     */
    override fun formatDate(date: Date): String {
        var dateStr: String
        val time = date.time
        val current = Calendar.getInstance()
        val timeDate = Calendar.getInstance()
        timeDate.timeInMillis = time
        val year = timeDate[Calendar.YEAR]
        // Calendar.MONTH is zero-based, hence month + 1 in every output.
        val month = timeDate[Calendar.MONTH]
        val day = timeDate[Calendar.DAY_OF_MONTH]
        if (current[Calendar.YEAR] == year) {
            if (current[Calendar.MONTH] == month) {
                when {
                    // Only day numbers within the same month are compared. Viewed on the 1st, the
                    // previous month's last day takes the month-day branch, not yesterday; a gap
                    // of 2 or more days, or a later day, also gives month-day.
                    current[Calendar.DAY_OF_MONTH] - timeDate[Calendar.DAY_OF_MONTH] != 0 -> {
                        dateStr = if (current[Calendar.DAY_OF_MONTH] - timeDate[Calendar.DAY_OF_MONTH] == 1) {
                            R.string.cm_t_yesterday.getStringFromContext(GlobalContext.getAppContext())
                        } else {
                            "${padTwo(month + 1)}-${padTwo(day)}"
                        }
                    }
                    else -> {
                        val hour = timeDate[Calendar.HOUR_OF_DAY]
                        val minute = timeDate[Calendar.MINUTE]
                        dateStr = "${padTwo(hour)}:${padTwo(minute)}"
                    }
                }
            } else {
                dateStr = "${padTwo(month + 1)}-${padTwo(day)}"
            }
        } else {
            dateStr = "$year-${padTwo(month + 1)}-${padTwo(day)}"
        }
        return dateStr
    }

}
