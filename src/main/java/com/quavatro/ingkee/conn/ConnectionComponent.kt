/*
 * Ties the connection SDK to the app and login lifecycle. onCreate sets up ConnectionFacade and
 * then schedules a connect attempt on a computation worker, and onResume schedules another. A
 * connect attempt binds only for a logged-in uid and only if the shared connectStarted flag was
 * still false. onLogin binds directly, and onLogout unbinds. Binding registers event observers
 * into a list that disconnect unregisters and empties.
 */
package com.quavatro.ingkee.conn

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.component.CallBroadcastObserver
import com.galleza.moca.component.MatchCallObserver
import com.galleza.moca.link.VideoEndDialog
import com.galleza.moca.repository.entity.UserIntimacyEntity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.utils.runOnIO
import com.galleza.moca.repository.utils.runOnMain
import com.quavatro.ingkee.conn.config.ConnConfigManager
import app.conn.ConnectionManager
import app.conn.facade.ConnectionFacade
import app.core.ConnSdk
import app.base.core.config.AppConfig
import event.json.EventListenerBase
import lib.framework.core.event.center.EventCenter
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.device.DeviceInfoHolder
import app.platform.common.login.user.UserManager
import app.user.push.IntimacyMessageHandler
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import rx.functions.Action0
import rx.schedulers.Schedulers

class ConnectionComponent : AppModule() {
    companion object {
        /**
         * This flag lives in the companion, so every instance shares it. The compareAndSet in
         * connectIfNeeded lets one caller bind, and later attempts are skipped.
         */
        private val connectStarted = AtomicBoolean(false)
    }

    override fun onCreate(application: Application) {
        ConnConfigManager.schedulePeriodicRefresh()
        Logger.d("ConnAdapter.init")
        // ConnectionFacade is initialised here, before the connect attempt below is scheduled, so
        // any bindUser comes after init.
        ConnectionFacade.init(application, EventCenter.instance.dispatcher, AppConfig.instance.
            getServiceApiUrl("Serviceik_HOST/time/getconfig"))
        // schedule the connection attempt on a worker
        Schedulers.computation().createWorker().schedule(object : Action0 {
            override fun call() {
                connectIfNeeded()
            }
        })
    }

    override fun onResume() {
        // This is a retry on resume. While connectStarted is true it does nothing.
        Schedulers.computation().createWorker().schedule(object : Action0 {
            override fun call() {
                connectIfNeeded()
            }
        })
    }

    override fun onLogin() {
        val user = UserManager.ins()
        // Setting the flag first makes later connectIfNeeded calls skip their own bind.
        connectStarted.set(true)
        connectUser(user.uid)
    }

    override fun onLogout() {
        disconnect()
    }

    /**
     * event监听
     */
    private val observers = ArrayList<EventListenerBase>()

    /**
     * Fills the list that removeObservers empties, so it pairs with each bind.
     */
    private fun addObservers() {
        observers.add(MatchCallObserver())
        observers.add(CallBroadcastObserver())
        observers.add(IntimacyMessageHandler { tid, intimacy, value, points ->
            runOnIO {
                UserModelRepository.get().socialRepository.intimacyRepository.saveIntimacy(UserIntimacyEntity().apply {
                    uid = UserManager.ins().uid
                    targetId = tid
                    this.intimacy = intimacy
                    this.value = value
                    this.points = points
                })
            }
        })
        observers.add(object : EventListenerBase("s.warn", "*") {
            override fun onEvent(msg: JSONObject) {
                val msgArr = msg.optJSONArray("ms")
                // Each entry carries text in c and optional from and devi keys. A missing key
                // reads as an empty string.
                for (i in 0 until msgArr.length()) {
                    var result: String = ""
                    var from: String = ""
                    var devi: String = ""
                    val jsonObject = msgArr.getJSONObject(i)
                    result = jsonObject.getString("c")
                    from = if (jsonObject.has("from")) jsonObject.getString("from") else ""
                    devi = if (jsonObject.has("devi")) jsonObject.getString("devi") else ""
                    // An entry aimed at another device ends the loop. For entries [A for this
                    // device, B for another device, C], only A is handled and C is never reached.
                    if (devi != "" && devi != DeviceInfoHolder.deviceId) {
                        Logger.warn("[AlertMessageCenter] devi match")
                        break
                    }
                    // Only earn entries open the dialog, and only when the current activity is a
                    // FragmentActivity. The dialog is shown on the main thread.
                    if (from == "earn") {
                        Logger.d("视频结算:" + result)
                        AppStateComponent.currentActivity?.let { ac ->
                            if (ac is FragmentActivity) {
                                runOnMain {
                                    VideoEndDialog.show(ac, result)
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    @Synchronized
    private fun connectUser(uid: Int) {
        val session = ConnSdk.getInstance().dispatcher?.connection?.user
        // Suppose the session holds user 5 and the uid is 7. The old session is torn down first.
        // If the session already holds 7, it is kept.
        if (session != null && session.value != uid.toLong()) {
            disconnect()
        }
        try {
            Logger.d("ConnectionComponent.getConfig()" + ConnectionManager.getConfig())
        } catch (e: Exception) {
            // A getConfig failure is handed to EventCenter and does not stop the bind.
            EventCenter.handleError()
        }
        ConnectionFacade.bindUser(uid.toLong())
        addObservers()
    }

    @Synchronized
    private fun connectIfNeeded() {
        val uid = UserManager.ins().uid
        // A uid of zero or less means there is no logged-in user, so there is no attempt and the
        // flag stays false.
        if (uid > 0 && connectStarted.compareAndSet(false, true)) {
            connectUser(uid)
        }
    }

    private fun removeObservers() {
        observers.forEach {
            it.unregister()
        }
        // Clearing the list means the next addObservers starts from an empty list.
        observers.clear()
    }

    @Synchronized
    private fun disconnect() {
        // Observers are detached before the facade logs out.
        removeObservers()
        ConnectionFacade.logout()
    }
}
