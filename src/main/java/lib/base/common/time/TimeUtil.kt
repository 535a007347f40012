package lib.base.common.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Wall-clock time for log lines.
 */
object TimeUtil {

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss.SSS" in the device's time zone. */
    fun format(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(millis))
}
