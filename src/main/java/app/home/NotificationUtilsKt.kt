/*
 * Creates a notification builder on the application context, using the default channel id unless
 * another is given.
 */
package app.home

import androidx.core.app.NotificationCompat
import app.autotrack.context.GlobalContext

fun getNotificationBuilder(
    channelId: String = "MOCA_DEFAULT_CHANNEL"
): NotificationCompat.Builder {
    val appContext = GlobalContext.getAppContext()
    return NotificationCompat.Builder(appContext, channelId)
}
