/*
 * Sets up the live video SDK for the app and tracks whether a headset is connected. onCreate loads
 * native libraries and configures SDKToolkit. onInit then copies the needed asset files, starts
 * headset tracking, initializes the device-adaptation cache and checks the effects license. Wired
 * and Bluetooth state live in two atomic flags in the companion, written both by the first read
 * and by a broadcast receiver, and each update is posted to headsetStatus as their combined value.
 */
package com.galleza.moca.voice.component

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import app.components.ComponentCenter
import app.date.FileCacheUtil
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import com.galleza.common.network.domain.DomainManager
import com.galleza.moca.R
import com.galleza.moca.formatLog
import com.quavatro.meelivevideo.VideoEngine
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.device_adapt.AdaptConfigMgr
import com.quavatro.meelivevideo.device_adapt.AdaptReqCallback
import com.quavatro.meelivevideo.utilities.SDKToolkit
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class MeetLiveComponent : AppModule() {

    override fun onCreate(application: Application) {
        super.onCreate(application)
        VideoEngine.loadLibraries()
        SDKToolkit.setApplicationContext(application)
        SDKToolkit.setAppName(GlobalContext.getString(R.string.app_name))
        SDKToolkit.setLogListener(LogForwarder)
        // The UID is set only if a user is already logged in when the module is created.
        if (UserManager.ins().isLoggedIn) {
            SDKToolkit.setUID(UserManager.ins().uid.toString())
        }
    }

    override fun onInit(application: Application) {
        arrayListOf(
                "fake_video_cover.png",
                "337-20-5f7800ed34db571f97709eb112d3c79b.lic"
        ).forEach {
            try {
                copyAssetToFile(application, it)
            } catch (e: Exception) {
                ComponentCenter.logError("MeetLiveComponent.releaseResource():error=${e.message}")
                ToastUtil.showToastRes(R.string.publish_file_init_error)
            }
        }
        initHeadsetState(application)
        AdaptConfigMgr.getInstance().setContext(application).initCache(AdaptCallback())
        // The key itself is not written to the log
        Logger.print("MeetLiveComponent", "美颜的key：${if (effectKey.isEmpty()) "empty" else "******"}")
        VideoManager.ikcveffectsCheckLicense(effectKey)
    }

    private fun initHeadsetState(application: Application) {
        // The receiver is registered before the current state is read, so a change that lands
        // during the read still reaches it.
        application.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        })
        // getDefaultAdapter returns null on devices without Bluetooth, and then the Bluetooth flag
        // keeps its previous value.
        BluetoothAdapter.getDefaultAdapter()?.apply {
            val state = getProfileConnectionState(BluetoothProfile.HEADSET)
            ComponentCenter.logDebug("MeetLiveComponent.onWirelessReceive():$state")
            bluetoothConnected.set(BluetoothProfile.STATE_CONNECTED == state)
        }
        application.getSystemService(Context.AUDIO_SERVICE)
                .let { it as AudioManager }.apply {
                    ComponentCenter.logDebug("MeetLiveComponent.onWiredReceive():${if (isWiredHeadsetOn) 1 else 0}")
                    wiredHeadsetPlugged.set(isWiredHeadsetOn)
                }
        // postValue works from any thread and delivers on the main thread; the value is the OR of
        // the two flags.
        headsetStatus.postValue(isHeadsetConnected())
    }

    @Throws(IOException::class)
    private fun copyAssetToFile(application: Application, fileName: String) {
        val targetFile = FileCacheUtil.getFilesFile(application, fileName)
        // An existing file is never overwritten, so a copy happens only when the file is absent;
        // any IOException goes to the catch in onInit.
        if (targetFile.exists()) return

        val inputStream = application.resources.assets.open(fileName)
        val os = FileOutputStream(targetFile)
        FileCacheUtil.copyStream(inputStream, os)
        FileCacheUtil.closeQuietly(inputStream, os)
    }

    object LogForwarder : SDKToolkit.LogListener {
        override fun onSDKLog(message: String?) {
            Logger.d("onSDKLog():$message".formatLog())
        }
    }

    class AdaptCallback : AdaptReqCallback {
        override fun onAdaptReqFailure(code: Int, msg: String?) {
            ComponentCenter.logDebug("AdaptConfigMgr.onAdaptReqFailure():$code, $msg")
        }

        override fun onAdaptReqSuccess(code: Int, msg: String?) {
            ComponentCenter.logDebug("AdaptConfigMgr.onAdaptReqSuccess():$code, $msg")
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ComponentCenter.logDebug("MeetLiveComponent.onReceive():$intent")

            intent?.apply {
                when (action) {
                    Intent.ACTION_HEADSET_PLUG -> {
                        // A missing state extra counts as 0, so only state 1 marks the wired
                        // headset as plugged.
                        val state = getIntExtra("state", 0)
                        val name = getStringExtra("name") ?: "Unknown"
                        val microphone = getIntExtra("microphone", 0)
                        ComponentCenter.logDebug("MeetLiveComponent.onWiredReceive():$state")
                        ComponentCenter.logDebug("MeetLiveComponent.onWiredReceive():$name")
                        ComponentCenter.logDebug("MeetLiveComponent.onWiredReceive():$microphone")
                        wiredHeadsetPlugged.set(state == 1)
                    }
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        // The connection state is read from the adapter rather than from the
                        // intent, so the flag follows the current headset profile state.
                        val state = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)
                        ComponentCenter.logDebug("MeetLiveComponent.onWirelessReceive():$state")
                        bluetoothConnected.set(BluetoothProfile.STATE_CONNECTED == state)
                    }
                    else -> return@apply
                } as Any

                // Only the two registered actions reach this point; any other action leaves
                // through return@apply without posting.
                headsetStatus.postValue(isHeadsetConnected())
            }
        }
    }

    companion object {
        var ready = false

        val beautyKey get() = GlobalContext.getString(R.string.ik_beauty_key)

        /**
         * Falls back to beautyKey from the string resources only when the domain lookup returns
         * null.
         */
        val effectKey get() = DomainManager.getInstance().getDomainForKey("EffectKey") ?: beautyKey

        /**
         * These flags are declared before headsetStatus because its initializer reads them; both
         * start false, so headsetStatus also starts false.
         */
        private val wiredHeadsetPlugged = AtomicBoolean()
        private val bluetoothConnected = AtomicBoolean()
        val headsetStatus = MutableLiveData(isHeadsetConnected())
        val stateEvents = MutableLiveData<Pair<String, Int>>()

        /** The no-face stop dialog is up; the dialog clears it as it goes. */
        var noFaceDialogShowing = false

        /**
         * True if either source is connected: wired unplugged with Bluetooth connected gives true.
         */
        fun isHeadsetConnected(): Boolean =
                wiredHeadsetPlugged.get() || bluetoothConnected.get()
    }
}
