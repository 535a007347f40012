/*
 * Runs link audio and drawing in a bound service that takes commands as Messages through a
 * Messenger and handles them one by one on its own HandlerThread. LinkMixer and LinkDrawer report
 * back through the LinkSlotController methods, which forward to the reply Messenger set by command
 * 1. The companion start and stopAndUnbind toggle a process-wide running flag, and while it is
 * false the mixer and drawer commands are dropped. Command 5 resets all state and is queued on
 * both create and destroy.
 */
package com.galleza.moca.link.service

import android.annotation.TargetApi
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.home.getNotificationBuilder
import app.link.view.LinkSlotController
import app.link.view.LinkEventHandler
import com.galleza.moca.R
import com.galleza.moca.RouterComponent
import com.galleza.moca.formatLog as appStateLog
import com.galleza.moca.observeForContinue
import com.galleza.moca.base.AppStateComponent
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Description
 *  onCreate()：服务创建回调
 *  onBind()：其他组件通过bind的方式绑定到该Service时回调
 *  onStartCommand()：其他组件通过start的方式启动该service时回调
 *  onDestroy()：该service被销毁时回调
 *  onUnbind()：所有组件都与该Service解除绑定时回调
 */
class LinkService : Service(), Handler.Callback, LinkEventHandler, LinkSlotController {

    /**
     * Set by command 1 from the sender's replyTo and cleared by command 2. While it is null, every
     * callback message is dropped.
     */
    private var replyMessenger: Messenger? = null
    /**
     * Stamped into each reset message (what 4097) and set back to 0 by command 5.
     */
    private val sequence = AtomicInteger(0)
    /**
     * Started on first access. The handler, and through it serverMessenger, run on this thread's
     * looper, so commands are handled one at a time.
     */
    private val thread by lazy {
        HandlerThread("LinkService").apply {
            start()
        }
    }
    private val handler by lazy {
        Handler(thread.looper, this)
    }
    val serverMessenger by lazy {
        Messenger(handler)
    }
    private val mixer by lazy {
        LinkMixer(this)
    }
    private val drawer by lazy {
        LinkDrawer(this)
    }

    override fun onIndexChanged(sid: Int?) {
        Logger.debug("LinkService.onGetLinkSid():$sid")

        // A null sid is dropped. Any other value goes to the drawer.
        sid?.run(drawer::setAudioSid)
    }

    override fun onReset() {
        val message = Message.obtain().apply {
            what = 4097
            arg1 = sequence.getAndIncrement()
        }
        replyMessenger?.send(message)
    }

    override fun onLinkRemoved(link: Link?, power: Int) {
        link?.run {
            // Carries the send level in arg1. LinkMixer calls this on every 500 ms poll tick.
            replyMessenger?.send(Message.obtain().apply {
                what = 4098
                arg1 = power
                obj = link
            })
        }
    }

    @Throws(RemoteException::class)
    override fun onLinkUpdated(link: Link?, type: Int) {
        // The type goes in arg1. LinkMixer passes 1 for a new player and 2 for a merge into an
        // existing one.
        link?.run {
            replyMessenger?.send(Message.obtain().apply {
                what = 4099
                arg1 = type
                obj = link
            })
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun startForegroundNow() {
        Logger.debug("LinkService.startForegroundNow()")

        val names = drawer.nickNames()
        // When the drawer gives no names, the generic text is shown.
        val text = when {
            names.isBlank() -> "您正在连麦中"
            else -> "您正在与${names}连麦中"
        }
        val notification = getNotificationBuilder()
                .setContentTitle("Lumo提醒您:")
                .setContentText(text)
                .setContentIntent(createBringToFrontIntent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_logo_app)
                .setOngoing(true)
                .build()

        startForeground(7377812, notification)
    }

    private fun createBringToFrontIntent(): PendingIntent {
        val router = RouterComponent.buildIntent("lumo://app?pname=bringToFront")
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras.
        return PendingIntent.getActivity(this, 0, router, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun stopForegroundNow() {
        Logger.debug("LinkService.startForegroundNow()")

        stopForeground(true)
    }

    override fun handleMessage(request: Message): Boolean {
        // The reply echoes what. arg1 stays 0 unless the code is unknown, in which case it becomes
        // -1 with an error text. The reply is sent only if the request carries replyTo.
        val response = Message.obtain()
        response.what = request.what
        response.arg1 = 0

        when (request.what) {
            1 -> replyMessenger = request.replyTo
            2 -> replyMessenger = null
            3 -> stopForegroundNow()
            4 -> startForegroundNow()
            5 -> {
                // Drops queued commands, restarts the sequence at 0, stops the mixer and clears
                // the drawer.
                handler.removeCallbacksAndMessages(null)
                sequence.set(0)
                mixer.stop(-1)
                drawer.clear()
            }
            // Returning early while not running skips the reply, so a caller waiting for it gets
            // nothing.
            257 -> if (running.get()) {
                // Rebuilds a 64-bit index with arg1 as the high word and arg2 as the low word. The
                // mask stops a negative arg2 from sign-extending: arg1 1 and arg2 -1 give
                // 8589934591, not -1.
                val indexLong = (request.arg1.toLong() shl 32) or (request.arg2.toLong() and 0xffffffffL)
                try {
                    mixer.start(indexLong, request.obj as Link)
                } catch (error: Exception) {
                    // Any failure, including a bad cast of obj, goes to crash reporting, and the
                    // reply is still sent afterwards.
                    CrashReport.postCatchedException(Exception("start send error", error))
                }
            } else {
                return true
            }
            258 -> if (running.get()) {
                mixer.setMuted(request.arg1 == 1)
            } else {
                return true
            }
            259 -> if (running.get()) {
                mixer.setSpeaker(request.arg1 == 1)
            } else {
                return true
            }
            513 -> if (running.get()) {
                val indexLong = (request.arg1.toLong() shl 32) or (request.arg2.toLong() and 0xffffffffL)
                try {
                    drawer.addLink(indexLong, request.obj as Link)
                } catch (error: Exception) {
                    CrashReport.postCatchedException(Exception("start draw error", error))
                }
            } else {
                return true
            }
            514 -> if (running.get()) {
                drawer.removeLink(request.obj as Link)
            } else {
                return true
            }
            515 -> if (running.get()) {
                // arg1 is a percentage, so 50 becomes 0.5f.
                drawer.setVolume(request.arg1 / 100f)
            } else {
                return true
            }
            else -> {
                response.arg1 = -1
                response.obj = "unsupported cmd ${request.what} here, request = $request"
            }
        }
        request.replyTo?.run { send(response) }

        return true
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger.debug("LinkService.onBind():$intent")

        return serverMessenger.binder
    }

    override fun onCreate() {
        Logger.debug("LinkService.onCreate()")

        // Queues a full reset so the service begins from clean state. Touching handler here also
        // starts the thread.
        handler.sendEmptyMessage(5)

        super.onCreate()
    }

    override fun onDestroy() {
        Logger.debug("LinkService.onDestroy()")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForegroundNow()
        }

        // Pending commands are dropped and then a reset is queued. quitSafely still delivers
        // messages already due, so the reset runs before the looper ends.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(5)
        thread.quitSafely()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug("LinkService.onStartCommand():$intent, $flags, $startId")

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.debug("LinkService.onUnbind():$intent")

        // Queued commands are dropped once every client unbinds, but the mixer and drawer keep
        // running.
        handler.removeCallbacksAndMessages(null)

        return super.onUnbind(intent)
    }


    companion object {
        /**
         * Shared by every instance in the process. It is set before the service starts, so
         * commands are accepted as soon as they arrive.
         */
        private val running = AtomicBoolean(false)

        fun start(conn: ServiceConnection, context: Context = GlobalContext.getAppContext()) {
            // In the background, the start waits on activityCount and calls startAndBind when a
            // reported value equals 1.
            if (AppStateComponent.isBackground()) {
                AppStateComponent.activityCount.observeForContinue {
                    Logger.debug(appStateLog("前后台状态切换：$it"))
                    (it == 1).apply {
                        if (this) {
                            startAndBind(conn, context)
                        }
                    }
                }
            } else {
                startAndBind(conn, context)
            }
        }

        private fun startAndBind(connection: ServiceConnection, context: Context) {
            running.set(true)

            val intent = Intent(context, LinkService::class.java)

            try {
                context.startService(intent)
                context.bindService(intent, connection, Context.BIND_IMPORTANT)
            } catch (e: java.lang.Exception) {
                // A failure to start or bind rolls back through stopAndUnbind, which clears
                // running again.
                stopAndUnbind(connection, context)
            }
        }

        fun stopAndUnbind(conn: ServiceConnection, context: Context = GlobalContext.getAppContext()) {
            // Cleared first, so commands still queued are ignored.
            running.set(false)

            val intent = Intent(context, LinkService::class.java)

            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, and that case is only logged.
                context.unbindService(conn)
            } catch (e: IllegalArgumentException) {
                Logger.debug("LinkService.stopAndUnbind(): connection not bound")
            }
            context.stopService(intent)

            // 手动通知连接已断开
            conn.onServiceDisconnected(intent.component)
        }

    }
}
