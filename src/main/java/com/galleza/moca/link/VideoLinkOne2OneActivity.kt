package com.galleza.moca.link

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.Surface
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import lib.app.base.ui.activity.config.StatusBarStyle
import base.framework.ui.guide.GuideHelper
import app.autotrack.log.Logger
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.binding
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.formatLog
import com.galleza.moca.link.http.CountDownBean
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.link.view.LinkFloatWindow
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.VideoPlayer
import java.util.Timer

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class VideoLinkOne2OneActivity : BaseActivity() {

    private var linkSource = 0

    private var isCharging = false

    private var chargeTime = 0L

    private var linkMode = 0

    private var screenWidth = 0

    private var screenHeight = 0

    private var hasFace = false

    private var previewHeight = 0

    private var previewWidth = 0

    private var guideHelper: GuideHelper? = null

    lateinit var model: VideoLinkOne2OneModel

    private var barrageAnimator: ObjectAnimator? = null

    private var isStopped = false

    /**
     * 视频管理器
     */
    private var videoManager: VideoManager? = null

    /**
     * 播放器
     */
    private var videoPlayer: VideoPlayer? = null

    /**
     * 对方视频的高宽比，只记录第一次
     */
    private var videoRatio = 0f

    private var countDownBean: CountDownBean? = null

    private var linkDuration = 0

    private var timer: Timer? = null

    private var countDownSeconds = 0

    private var isAudioOnly = false

    private var isBackground = false

    private var giftWall: PGiftWall? = null

    private var giftPlay: PGiftPlay? = null

    private var surface: Surface? = null

    private var isHangingUp = false

    private val binding by binding<ActivityVideoLinkOne2oneBinding>()

    /**
     * NewInstanceFactory requires the view model to have a no-argument constructor.
     */
    private val beautySettingViewModel by viewModels<BeautySettingViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    private val one2oneViewModel by viewModels<LinkOne2OneViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * -1 means no video size has been recorded yet.
     */
    private var lastVideoWidth = -1

    private var lastVideoHeight = -1

    private var fpsLimit = 30

    private var fpsTarget = 30

    /**
     * Countdown tick length in milliseconds, so one tick is one second.
     */
    private val countDownInterval = 1000L

    private val faceRect = Rect()

    private val previewRect = Rect()

    private val toolsCloseRect = Rect()

    /**
     * 视频请求结束原因
     */
    private var stopReason = "stop call on normal"

    private var faceCheckEnabled = true

    private var barrageEnabled = true

    /**
     * -1 means no status has been seen yet.
     */
    private var lastStatus = -1

    /**
     * 系统电话接通时挂断当前通话
     */
    private val listen by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Logger.action("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u7cfb\u7edf\u7535\u8bdd CALL_STATE_OFFHOOK")
                    // Hanging up goes through the hang-up button's click path, so an incoming
                    // system call ends the link the same way a user tap does.
                    binding.linkHangup.performClick()
                }
            }
        }
    }

    private val floatWindow by lazy { LinkFloatWindow(this) }

    /**
     * 呼叫超时自动挂断
     */
    private val autoHangup by lazy {
        Runnable {
            Logger.d(formatLog("ringing timeout."))
            Logger.action("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u547c\u53eb\u8d85\u65f6")
            // The ringing timeout reuses the same hang-up click path as a manual hang-up.
            binding.linkHangup.performClick()
        }
    }

    /**
     * 长时间没有人脸时自动结束
     */
    private val autoHangupNoFace by lazy {
        Runnable {
            Logger.d(formatLog("no face timeout."))
            // The no-face timeout only fires while the close control is visible, and it records
            // its own stop reason before triggering that control.
            if (binding.liveToolsClose.isVisible) {
                stopReason = "stop with no face"
                binding.liveToolsClose.performClick()
            }
        }
    }

    /**
     * 循环显示跑马灯弹幕
     */
    private val loopBarrage by lazy {
        Runnable {
            // A missing marquee text is shown as an empty string instead of skipping the call.
            showBarrage(one2oneViewModel.videoMarqueeContent ?: "")
        }
    }

    /**
     * 隐藏通话界面上的控件
     */
    private val goneTask by lazy {
        Runnable {
            // This task is posted with a delay, so it must not touch views once the activity is
            // finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                binding.linkingSwitchMedia.isVisible = false
                binding.linkHangup.isVisible = false
                binding.linkingSwitchCamera.isVisible = false
                binding.linkLinkingMessage.isVisible = false
                binding.linkingDuration.isVisible = false
                binding.linkingBeautySetting.isVisible = false
                binding.linkingGiftBox.isVisible = false
                binding.ivFreeCall.isVisible = false
                binding.videoCallActions.isVisible = false
                binding.flHeart.isVisible = false
                binding.llTotalDuration.isVisible = false
                binding.videoBottomBg.isVisible = false
                binding.broadcastMessageList.isVisible = false
            }
        }
    }

    /**
     * 视频管理器的事件回调
     */
    private val event by lazy {
        VideoEvent.EventListener { event ->
            Logger.d(formatLog("Mixer.onVideoEvent():$event"))
            when (event) {
                2 -> {
                    // Event code 2 copies the recorder's audio sid into the model and the player;
                    // if no manager exists yet, the sid falls back to 0.
                    model.audioSid = videoManager?.audioRecordSid ?: 0
                    videoPlayer?.setAudioSID(model.audioSid)
                }
                4096 -> {
                    // Event 4096 can arrive more than once, so the connect time is only marked
                    // while it is still unset (zero or below), while the connection report runs on
                    // every such event.
                    if (model.connectTime.get() <= 0L) {
                        model.markConnected()
                    }
                    model.reportConnected(linkSource, linkMode)
                }
            }
        }
    }

    /**
     * 人脸检测结果回调
     */
    private val faceDetectListener by lazy {
        VideoEvent.FaceDetectEventListener { results, width, height ->
            onFaceDetected(results, width, height)
        }
    }

    /**
     * 视频审核回调，控制违规遮罩的显示
     */
    private val auditNotifyListener by lazy {
        VideoEvent.RoomAuditNotifyListener { code, toast ->
            Logger.d(formatLog("VideoEvent.RoomAuditNotifyListener():code=$code toast=$toast"))
            // Code 1 shows the violation mask and code 3 hides it; any other code leaves it
            // unchanged.
            if (1 == code) {
                binding.linkLinkingForbid.isVisible = true
            } else if (3 == code) {
                binding.linkLinkingForbid.isVisible = false
            }
        }
    }

    private val videoSizeChangedListener by lazy {
        VideoEvent.VideoSizeChangedListener { width, height ->
            if (videoRatio == 0.0f) {
                videoRatio = height * 1.0f / width
            }
        }
    }

    /**
     * These flags and the LiveData live in the companion, so they are shared process-wide across
     * all instances of this screen, not held per activity.
     */
    companion object {
        var linkActive = false

        var linkStarted = false

        var linkConnected = false

        var linkMinimized = false

        var linkFinishing = false

        val isVideoConnecting = MutableLiveData(false)
    }

}
