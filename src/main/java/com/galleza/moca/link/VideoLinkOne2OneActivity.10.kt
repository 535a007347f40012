package com.galleza.moca.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.TextureView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.BuildConfig
import com.galleza.moca.R
import com.galleza.moca.binding
import com.galleza.moca.formatLog
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.link.http.CountDownBean
import com.galleza.moca.link.view.LinkBroadcastView
import com.galleza.moca.link.view.LinkVideoView
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quavatro.meelivevideo.VideoEvent
import lib.app.base.ui.activity.config.StatusBarStyle
import lib.base.floating.FloatViewManager
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import java.nio.ByteBuffer
import java.util.Timer

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class VideoLinkOne2OneActivity : BaseActivity() {

    private val binding by binding<ActivityVideoLinkOne2oneBinding>()

    private var timer: Timer? = null
    private var callState = 0
    private var reconnectCount = 0

    private val beautySettingViewModel by viewModels<BeautySettingViewModel>()

    private val linkVideoView by lazy {
        LinkVideoView.attach(this)
    }

    private val defaultRectHolder by lazy {
        // Runs on a delay: if no TextureView has been added to the remote container by then, the
        // call is hung up, unless a hang-up is already in progress.
        Runnable {
            doubleReconnect()
            var hasVideo = false
            for (i in 0 until binding.remoteVideoContainer.childCount) {
                if (binding.remoteVideoContainer.getChildAt(i) is TextureView) {
                    hasVideo = true
                    break
                }
            }
            if (!hasVideo && !hangingUp) {
                binding.hangupButton.performClick()
            }
        }
    }

    private val alertLazy by lazy {
        Runnable {
            ToastUtil.showToastRes(R.string.local_connect_remote_failed)
        }
    }

    private val frameTask by lazy {
        Runnable {
            launchSafely {
                // Runs until linkActive turns false; an empty queue causes a timed wait instead of
                // busy spinning, so the flag is rechecked at least every 50 ms.
                loop@ while (linkActive) {
                    try {
                        if (frameQueue.isEmpty()) {
                            synchronized(frameQueue) {
                                (frameQueue as java.lang.Object).wait(50)
                            }
                            continue@loop
                        }
                        // Another consumer may have drained the queue between the emptiness check
                        // and poll, so a null result just restarts the loop.
                        val buffer = frameQueue.poll() ?: continue@loop
                        // Any detection failure is treated the same as no face found and reported
                        // as null.
                        val result = kotlin.runCatching {
                            FaceTensorFlow.instance.yuvDetect(buffer)
                        }.getOrNull()
                        when {
                            result == null -> {
                                nativeOnDetection(null)
                            }
                            FaceTensorFlow.FACE_EXIST == result.second -> {
                                nativeOnDetection("toByteArray")
                            }
                            else -> {
                                nativeOnDetection(null)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private val faceDetectListener by lazy {
        VideoEvent.FaceDetectEventListener { result ->
            if (linkActive) {
                var buffer: ByteBuffer? = null
                // A new buffer is built only while the queue is empty; once a frame is waiting,
                // the shared default buffer is cleared and refilled if it has already been
                // created.
                if (frameQueue.size < 1) {
                    val isTextureProcess = PILiveConfig.getInstance().isTextureInputProcess
                    val width = PILiveConfig.getInstance().videoHeight
                    val height = PILiveConfig.getInstance().videoWidth
                    // NV21/I420-style frame size: 1.5 bytes per pixel, so a 720x1280 frame gives
                    // 720*1280*3/2 = 1382400 bytes. Width and height are read crossed from the
                    // config values.
                    val length = width * height * 3 / 2
                    // The incoming array is wrapped without copying only when texture input is off
                    // and its size matches the expected frame length; otherwise a fresh buffer of
                    // imgLen bytes is allocated.
                    buffer = if (!isTextureProcess && length == result.imgData!!.size) {
                        ByteBuffer.wrap(result.imgData)
                    } else {
                        ByteBuffer.allocate(result.imgLen)
                    }
                } else if (defaultBuffer.isInitialized()) {
                    buffer = defaultBuffer.value
                    buffer!!.clear()
                }
                // Falls back to a fresh allocation when the queue is busy and the default buffer
                // was never initialized.
                if (buffer == null) {
                    buffer = ByteBuffer.allocate(result.imgLen)
                }
                buffer.put(result.imgData)
                // Flip sets the limit to the written length and the position to zero so the
                // detector reads from the start.
                buffer.flip()
                frameQueue.offer(buffer)
                // Wakes the detection loop, which waits on the same queue monitor for up to 50 ms
                // when it finds nothing to process.
                synchronized(frameQueue) {
                    (frameQueue as java.lang.Object).notify()
                }
            }
        }
    }

    private val eventListener by lazy {
        VideoEvent.EventListener { eventType, message, extra ->
            if (isFinishing) return@EventListener
            Logger.i("VideoEvent someone out of box = $eventType")
            if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_REQUEST_ACCEPT) {
                // The transaction id from the accept event must be stored before the heartbeat
                // starts.
                linkTransactionId = extra
                heartBeat()
            } else if (eventType == VideoEvent.TYPE_AUDIOCALL_OTHER_HANGUP) {
                decline(getString(R.string.exit_video_call_decline_host) + ":" + message)
            } else if (eventType == VideoEvent.TYPE_AUDIOCALL_INFO) {
                // Messages that are not a JSON object are ignored; only valid objects are also
                // mapped to CountDownBean.
                val body = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return@EventListener
                countDownBean = Gson().fromJson(message, CountDownBean::class.java)
                when {
                    // The presence of the isFull key alone ends the call, whatever its value.
                    body.has("isFull") -> {
                        decline("进房客已满，无法连线")
                    }
                    else -> {
                        updateCountDownTimer()
                    }
                }
            } else if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_REQUEST_REJECT) {
                decline("")
            } else if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_HANGUP) {
                decline("connection end: $eventType, hangup_uid: $message")
            } else if (BuildConfig.DEBUG) Logger.i("Unknown link tag -> $eventType")
        }
    }

    private var floatOffset: Float = 0f

    private var linkActive = false

    private var hangingUp = false

    private var barrageEnabled = false

    private var minimized = false

    private var countDownBean: CountDownBean? = null
    private val auditNotifyListener by
        lazy {
            // Every listed audit or link-broken event ends the call the same way; other types are
            // only logged in debug builds.
            VideoEvent.RoomAuditNotifyListener { auditType, message, extra ->
                if (auditType == VideoEvent.VIDEOCALL_AUDIT_PREVIEW_BLACK
                ) {
                    Logger.i("VideoEvent reportViolatePicFrame VIDEOCALL_AUDIT_PREVIEW_BLACK")
                    hangup()
                } else if (auditType == VideoEvent.VIDEOCALL_AUDIT_PUSHING_BLACK
                ) {
                    Logger.i("VideoEvent reportViolatePicFrame VIDEOCALL_AUDIT_PUSHING_BLACK")
                    hangup()
                } else if (auditType == VideoEvent.VIDEOCALL_AUDIT_PLAYING_BLACK
                ) {
                    Logger.i("VideoEvent reportViolatePicFrame VIDEOCALL_AUDIT_PLAYING_BLACK")
                    hangup()
                } else if (auditType ==
                    VideoEvent.TYPE_VIDEOCALL_DOWNLINK_BROKEN
                ) {
                    Logger.i("VideoEvent reportViolatePicFrame TYPE_VIDEOCALL_DOWNLINK_BROKEN")
                    hangup()
                } else if (auditType ==
                    VideoEvent.TYPE_VIDEOCALL_UPLINK_BROKEN
                ) {
                    Logger.i("VideoEvent reportViolatePicFrame TYPE_VIDEOCALL_UPLINK_BROKEN")
                    hangup()
                } else if (BuildConfig.DEBUG) Logger.i("VideoEvent other = $auditType, msg = $message")
            }
        }

    override fun useDefaultSetting(): Boolean = false

    class Launcher {

        fun start(context: Context) {
            val intent = Intent(context, VideoLinkOne2OneActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Marks the link as active and hides the floating broadcast view before the activity
         * starts, so isLinking() already reports true during launch.
         */
        fun startWithArgs(activity: Activity, other_uid: Int = 0, status: Int, from_match: Int = 1, call_type: Int = 0, liveId: String = "0") {
            val intent = Intent(activity, VideoLinkOne2OneActivity::class.java)
            intent.putExtra("other_uid", other_uid)
            intent.putExtra("status", status)
            intent.putExtra("from_match", from_match)
            intent.putExtra("call_type", call_type)
            intent.putExtra("self_live", liveId)
            VideoLinkOne2OneActivity.setLinking(true)
            FloatViewManager.hide(LinkBroadcastView::class.java)
            activity.startActivity(intent)
        }
    }

    companion object {

        private val linkStatusLiveData = MutableLiveData<Boolean>()

        private var liveState = false

        private var linking = false

        private var liveToolsCloseClick = false

        private var waiting = false

        private var connecting = false

        /**
         * 开播点击悬浮消息，缩小到悬浮状态
         */
        fun minimizeToFloating() {
            // Acts only when this activity is in the foreground and not finishing; otherwise the
            // request is silently ignored.
            val activity = AppStateComponent.currentActivity ?: return
            if (activity.isFinishing) return
            if (activity is VideoLinkOne2OneActivity) {
                Logger.keyEvent("开播点击悬浮消息，缩小到悬浮状态")
                activity.binding.minimize.performClick()
            }
        }

        /**
         * Shows the already-linking hint as a side effect whenever it returns true.
         */
        fun isLinkingAndNotify(): Boolean = isLinking().also {
            if (it) ToastUtil.showToastRes(R.string.already_linking_hint)
        }

        fun restoreLinkActivity(context: Context) {
            if (canRestoreLink()) {
                Launcher().start(context)
            }
        }

        fun notifyLinkEnded(reason: String) {
            val activity = AppStateComponent.currentActivity ?: return
            if (activity.isFinishing) return
            if (activity is VideoLinkOne2OneActivity) {
                activity.stopLink(reason)
            }
        }

        val linkingLiveData: MutableLiveData<Boolean> get() = linkStatusLiveData

        fun isLinking() = linking

        fun isLiveOn() = liveState

        fun isPlaying() = connecting

        /**
         * Reopening is allowed only while a link is marked active but not yet in the playing
         * state.
         */
        fun canRestoreLink() = isLinking() && !isPlaying()

        fun isRinging() = waiting

        /**
         * Also updates the LiveData through its value setter, so this must be called on the main
         * thread.
         */
        fun setLinking(value: Boolean) = synchronized(this) {
            Logger.d("linking=${value}".formatLog())
            linking = value
            linkingLiveData.value = value
        }

        fun setLiveToolsClosed(value: Boolean) = synchronized(this) {
            Logger.d("liveToolsCloseClick=${value}".formatLog())
            liveToolsCloseClick = value
        }

        fun setLiveState(isLive: Boolean) = synchronized(this) {
            Logger.keyEvent("set live state to $isLive")
            liveState = isLive
        }

        /**
         * Unlike the other setters this is not synchronized.
         */
        fun setWaiting(isWaiting: Boolean) {
            waiting = isWaiting
        }

        fun setConnecting(isConnecting: Boolean) {
            connecting = isConnecting
        }

        /**
         * Call type 4 matches here; 5 matches isCallTypeTwo.
         */
        fun isCallTypeOne(type: Int) = type == 4

        fun isCallTypeTwo(type: Int) = type == 5
    }
}
