/*
 * Runs an Android service whose only job is to show an ongoing notification and hold foreground
 * status while it is started. Callers go through the Launcher companion: start sets the shared
 * running flag and calls startService, and falls back to stop if the platform throws, while stop
 * clears the flag and stops the service. Every onStartCommand builds the notification and calls
 * startForeground, and onDestroy removes it on API 26 and up.
 */
package com.galleza.moca.config

import android.annotation.TargetApi
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.galleza.moca.RouterComponent
import com.galleza.moca.util.getStringFromResources
import app.home.getNotificationBuilder
import app.autotrack.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import org.cocos2dx.lib.R

/**
 * Service that keeps an ongoing foreground notification while it runs.
 */
class ForeGroundLifeService : Service() {

    companion object Launcher {
        /**
         * Shared by all callers through the companion; start sets it to true and stop sets it to
         * false.
         */
        private val running = AtomicBoolean(false)

        fun start(context: Context) {
            running.set(true)
            val intent = Intent(context, ForeGroundLifeService::class.java)
            // startService can throw, for example when the app may not start a background service,
            // and the catch then undoes the start through stop.
            try {
                context.startService(intent)
            } catch (e: Exception) {
                stop(context)
            }
        }

        fun stop(context: Context) {
            running.set(false)
            context.stopService(Intent(context, ForeGroundLifeService::class.java))
        }

    }

    fun createBringToFrontIntent(): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same PendingIntent,
        // with its extras updated from the latest router intent.
        return PendingIntent.getActivity(
            this,
            0,
            RouterComponent.buildIntent("moca://app?pname=bringToFront"),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun startForegroundNow() {
        Logger.d("ForeGroundLifeService.startForegroundNow()")
        val contentTitle = resources.getString(R.string.app_name)
        val contentText =
            R.string.app_notification_okrun_text.getStringFromResources(resources)
        val builder = getNotificationBuilder().apply {
            setContentTitle(contentTitle)
            setContentText(contentText)
            setContentIntent(createBringToFrontIntent())
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.ic_notification_app_small)
            setOngoing(true)
        }
        // This is called on every start command, and the fixed ID makes repeated calls update one
        // notification instead of adding new ones.
        startForeground(7377813, builder.build())
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun stopForegroundNow() {
        Logger.d("ForeGroundLifeService.stopForegroundNow()")
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        Logger.d("ForeGroundLifeService.onCreate()")
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.d("ForeGroundLifeService.onDestroy()")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForegroundNow()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("ForeGroundLifeService.onStartCommand():$intent, $flags, $startId")
        startForegroundNow()
        return super.onStartCommand(intent, flags, startId)
    }
}
