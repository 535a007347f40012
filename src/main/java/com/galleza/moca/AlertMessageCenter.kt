/*
 * Receives warning pushes on the "s.warn" topic and turns each entry into a dialog, a toast or a
 * forced logout. init creates the Handler and subscribes WarningMessageReceiver, which passes each
 * message to handleMessages; that method reads the "ms" array and calls handleWarning for each
 * entry. Dialogs go through postAlert, which queues a ShowAlertTask, so each dialog is built later
 * on whichever activity is current at that point. The handler field is the only shared state, and
 * init must run before any dialog can be shown.
 */
package com.galleza.moca

import android.os.Handler
import app.common.util.activity.ActivityStack
import com.galleza.moca.base.AppStateComponent
import app.common.base.utils.optIntValue
import app.common.base.utils.optJsonArray
import app.common.base.utils.optStringValue
import app.conn.facade.ConnectionFacade
import app.sdk.conn.channel.msg.Listener
import app.components.showAlert
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.activity.ActivityTracker
import app.device.DeviceInfoHolder
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object AlertMessageCenter {

    /**
     * Null until init runs; while it is null, postAlert drops alerts without showing anything.
     */
    private var handler: Handler? = null

    private fun postAlert(count: Int, content: String, callback: (() -> Unit)? = null) {
        handler?.post(ShowAlertTask(count, content, callback))
    }

    /**
     * Handler() binds to the calling thread's Looper, so every ShowAlertTask runs on the thread
     * that called init.
     */
    fun init() {
        handler = Handler()
        ConnectionFacade.subscribe("s.warn", "*", WarningMessageReceiver)
    }

    private fun handleWarning(content: String, count: Int, type: String, devi: String) {
        if (devi != "" && devi == DeviceInfoHolder.deviceId) {
            // skip messages tagged with this device's id
            Logger.warn("[AlertMessageCenter] devi match")
            return
        }

        // Any other type is ignored. Example: {"c":"Hi","from":"toast"} shows a toast "Hi"; if
        // "from" is missing, the type is "" and a dialog is tried.
        when (type) {
            "", "warn" -> {
                if (ActivityStack.getTopActivity() != null) {
                    postAlert(count, content)
                } else {
                    ToastUtil.showToastShort(content)
                }
            }
            "toast" -> {
                ToastUtil.showToastShort(content)
            }
            "logout" -> {
                val top = ActivityStack.getTopActivity()
                // The dialog path is taken only when the app is in the foreground and has a top
                // activity; otherwise a toast is shown and the user is logged out at once.
                if (!AppStateComponent.isBackground() && top != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (top is VideoLinkOne2OneActivity) {
                            VideoLinkOne2OneActivity.setLiveToolsClosed(true)
                            top.finish()
                        }
                        // The pause lets the finished call screen go away first, because
                        // ShowAlertTask shows the dialog on whichever activity is current when it
                        // runs.
                        delay(750L)
                        // Logout and the SESSION_EXPIRE flush are handed over as the dialog's
                        // callback, and run straight away if ShowAlertTask finds no usable
                        // activity.
                        postAlert(count, content) {
                            UserManager.ins().logout()
                            ServiceLocator.get(EventSink::class.java).flush(GlobalContext.getContext(), "SESSION_EXPIRE")
                        }
                    }
                } else {
                    ToastUtil.showToastShort(content)
                    UserManager.ins().logout()
                    ServiceLocator.get(EventSink::class.java).flush(GlobalContext.getContext(), "SESSION_EXPIRE")
                }
            }
        }

    }

    /**
     * Returns quietly when "ms" is absent; a field missing from an entry falls back to an empty
     * string, or to 0 for remaining_time.
     */
    private fun handleMessages(message: JSONObject) {
        val msgArray = message.optJsonArray("ms", null) ?: return
        val size = msgArray.length()
        var array = msgArray
        for (i in 0 until size) {
            try {
                array.getJSONObject(i).let {
                    val value = it.optStringValue("c", "")
                    val count = it.optIntValue("remaining_time", 0)
                    val type = it.optStringValue("from", "")
                    val devi = it.optStringValue("devi", "")
                    handleWarning(value!!, count, type!!, devi!!)
                }
            } catch (e: Exception) {
                // A bad entry is logged and skipped, so the rest of the array is still handled.
                Logger.error("JSONArray extension fun error: ${e.message}")
            }
        }
    }

    private object WarningMessageReceiver : Listener {
        override fun onMessage(message: JSONObject) {
            Logger.debug("[AlertMessageCenter] get message $message")
            handleMessages(message)
        }
    }

    private class ShowAlertTask(private val count: Int, private val content: String, private val callback: (() -> Unit)? = null) : Runnable {
        override fun run() {
            // Runs later than it was posted, so the current activity is fetched again; if it is
            // finishing or destroyed, a toast is shown and the callback runs without the dialog.
            val activity = ActivityTracker.currentActivity?.takeIf { !it.isDestroyed && !it.isFinishing }
            if (activity != null) {
                showAlert(activity, count, content, callback)
            } else {
                ToastUtil.showToastShort(content)
                callback?.invoke()
            }
        }
    }
}
