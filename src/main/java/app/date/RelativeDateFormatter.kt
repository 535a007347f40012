/*
 * Formats a Date as relative time via DateFormatHelper, using its epoch milliseconds.
 */
package app.date

import app.autotrack.context.GlobalContext
import java.util.Date

object RelativeDateFormatter : NumberPadder {

    override fun formatDate(date: Date): String {
        return DateFormatHelper.formatRelative(GlobalContext.appContext, date.time)
    }
}
