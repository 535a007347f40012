/*
 * Formats a timestamp for display, following the device's 12- or 24-hour setting. Yesterday yields
 * the time wrapped in the text_yesterday_format_with_time string. Today yields only the time.
 * Other days add the date, plus the year when it differs from the current year.
 */
package app.date

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.format.Time
import com.galleza.moca.R
import java.util.Calendar

object TimeFormatter {

    fun formatRelative(context: Context, millis: Long): String {
        val is24Hour = DateFormat.is24HourFormat(context)
        var flags = when (is24Hour) {
            true  -> DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR
            false -> DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_12HOUR
        }

        if (isYesterday(millis)) {
            val formatTimeOrDate = DateUtils.formatDateTime(context, millis, flags)
            return context.getString(R.string.text_yesterday_format_with_time,
                formatTimeOrDate)
        }

        // This branch also catches timestamps on any later day, so a future date gets a date too.
        if (!DateUtils.isToday(millis)) {
            val now = Calendar.getInstance()
            val other = Calendar.getInstance()
            other.timeInMillis = millis
            flags = flags or DateUtils.FORMAT_SHOW_DATE
            if (now.get(Calendar.YEAR) != other.get(Calendar.YEAR)) {
                flags = flags or DateUtils.FORMAT_SHOW_YEAR
            }
        }
        return DateUtils.formatDateTime(context, millis, flags)
    }

    /**
     * Compares Julian day numbers of the timestamp and of now, both at the current zone offset.
     * Yesterday is exactly one day number lower, so 23:59 yesterday counts while any time two days
     * back does not.
     */
    fun isYesterday(millis: Long): Boolean {
        val time = Time()
        time.setToNow()
        return Time.getJulianDay(millis, time.gmtoff) + 1 == Time.getJulianDay(System.currentTimeMillis(),
                time.gmtoff)
    }
}
