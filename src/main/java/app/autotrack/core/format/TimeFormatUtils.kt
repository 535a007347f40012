package app.autotrack.core.format

import java.util.Locale

/**
 * Time left on a countdown, as the call's tips show it.
 */
object TimeFormatUtils {

    /** Milliseconds as "mm:ss" (whole seconds); 75_000 gives "01:15". */
    fun format(millis: Long): String {
        // Negative input shows 00:00, and seconds are truncated: 1_999 gives 00:01.
        val seconds = millis.coerceAtLeast(0L) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
