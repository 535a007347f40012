/*
 * Keeps one shared helper that posts or cancels notifications through the system
 * NotificationManager. The manager is fetched lazily when either method first uses it. On Android
 * O and later, that first access also creates the MOCA_DEFAULT_CHANNEL and YOCHAT_DEFAULT_CHANNEL
 * channels if they are missing, both at high importance with vibration. Both public calls log
 * first and swallow any exception the manager throws, so callers never see a failure.
 */
package com.galleza.moca

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger

class BaseNotification private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): BaseNotification = InstanceHolder.getInstance()
    }

    /**
     * Kotlin initializes an object on its first access, so the single BaseNotification is built on
     * the first getInstance call.
     */
    private object InstanceHolder {
        private val instance: BaseNotification = BaseNotification()

        fun getInstance(): BaseNotification {
            return instance
        }
    }

    fun clearAllNotification() {
        Logger.d(logText("clearAllNotification"))

        try {
            mNotificationManager.cancelAll()
        } catch (e: Exception) {
        }

    }

    /**
     * Per NotificationManager.notify, posting with an id that is already showing replaces that
     * notification.
     */
    fun showNotification(id: Int, notification: Notification) {
        Logger.d(logText("showNotification:$id, $notification"))

        try {
            val nm = this.mNotificationManager
            nm.notify(id, notification)
        } catch (e: Exception) {
        }

    }

    /**
     * Being lazy, channel setup runs once, on the first clearAllNotification or showNotification
     * call, before the cancel or notify it serves.
     */
    private val mNotificationManager: NotificationManager by lazy {
        val nm: NotificationManager = GlobalContext.notificationManager()

        Logger.d(logText("BaseNotification..registerChannelID():MOCA_DEFAULT_CHANNEL, moca消息通知服务"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel that already exists is kept as it is; only a missing one is created.
            var ch: NotificationChannel? = nm.getNotificationChannel("MOCA_DEFAULT_CHANNEL")
            if (ch != null) {
                Logger.d(logText("BaseNotification..available():$ch"))
            } else {
                ch = NotificationChannel("MOCA_DEFAULT_CHANNEL", "moca消息通知服务", NotificationManager.IMPORTANCE_HIGH)
                ch.description = "Moca的消息通知权限，请打开允许通知，以防你不能及时收到消息通知。"
                ch.enableVibration(true)
                nm.createNotificationChannel(ch)
                Logger.d(logText("BaseNotification..create():$ch"))
            }

            ch = nm.getNotificationChannel("YOCHAT_DEFAULT_CHANNEL")
            if (ch != null) {
                Logger.d(logText("BaseNotification..available():$ch"))
            } else {
                ch = NotificationChannel("YOCHAT_DEFAULT_CHANNEL", "moca消息推送服务", NotificationManager.IMPORTANCE_HIGH)
                ch.description = "Moca的消息通知权限，请打开允许通知，以防你不能及时收到消息通知。"
                ch.enableVibration(true)
                nm.createNotificationChannel(ch)
                Logger.d(logText("BaseNotification..create():$ch"))
            }
        }
        return@lazy nm
    }

}
