package com.galleza.moca.link

import app.autotrack.core.format.TimeFormatUtils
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
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.VideoPlayer
import java.util.Timer
import android.graphics.SurfaceTexture
import android.view.View
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.link.bean.GiftBubbleBean
import com.galleza.moca.link.track.VideoMatchSendGiftSuccessTrack
import com.galleza.moca.link.view.CountDownTipViewFemale
import com.galleza.moca.link.view.CountDownTipViewMale
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.voice.component.MeetLiveComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.platform.common.login.user.UserManager
import android.content.Context
import android.text.format.DateUtils
import androidx.core.view.isGone
import com.galleza.moca.R
import com.galleza.moca.executeRequest
import com.galleza.moca.util.isNotEmptyOrZero
import com.galleza.moca.util.reqWithScope
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.link.call.VibratorManager
import app.link.call.request.CallingRepository
import app.match.remote.MatchingApi
import app.main.data.network.ResultHandler
import app.link.call.api.RemainEarnApi
import app.ui.handler.DensityUtil
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.util.reqSupervisorScope
import com.quavatro.inke.effects.CheetahResult
import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.AppConfigManager
import com.galleza.moca.link.model.LinkAlertMessage
import com.galleza.moca.link.model.LinkApiService
import com.galleza.moca.link.model.LinkFeeDeductionMessage
import com.galleza.moca.link.model.LinkMessage
import com.galleza.moca.link.model.LinkNotifyBalanceMessage
import com.galleza.moca.link.model.VideoCallCancelMessage
import com.galleza.moca.link.model.VideoCallConnectMessage
import com.galleza.moca.link.model.VideoCallLinkMessage
import com.galleza.moca.link.model.VideoCallRefuseMessage
import com.galleza.moca.link.model.VideoCallTimeoutMessage
import com.galleza.moca.link.model.VideoEndMessage
import com.galleza.moca.link.model.VideoLinkChangeMessage
import com.galleza.moca.link.model.VideoTransferMessage
import com.galleza.moca.link.track.LinkEnterTrack
import com.galleza.moca.link.track.VideoShowTrack
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.logMessage
import com.quavatro.ingkee.mechanism.network.Network
import app.link.track.send
import lib.app.module.link.util.merge
import app.date.NumberFormatter
import app.repository.query.live.observeIntimacy
import app.util2.DialogUtils
import java.util.TimerTask
import android.hardware.Camera
import android.view.TextureView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.galleza.common.ui.xui.layout.XUIFrameLayout
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.match.MatchActivity
import com.galleza.moca.util.dpToPx
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.meelivevideo.utilities.SDKToolkit
import com.quavatro.meelivevideo.zego.ZegoKeeper
import app.link.call.ratio.AspectRatio
import app.link.call.request.CallingRepository.closeCallingTools
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.galleza.guideview.model.HighLight
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.link.http.VideoPermissionBean
import com.galleza.moca.link.http.VideoPersonBean
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.user.free.FreeManager
import com.cynorex.network.RetrofitManager
import app.link.call.api.CallingPermissionApi
import app.link.call.api.SingleStartApi
import lib.app.guide.Guide
import lib.app.guide.page.GuidePage
import lib.app.guide.page.RelativeGuide
import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.link.model.LinkDispatcher
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.onClick
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import app.link.call.PermissionHelper
import sdk.app.common.framework.base.file.FileUtils
import java.io.File
import app.repository.query.live.observeUser
import com.galleza.moca.link.track.LinkFinishTrack
import com.galleza.moca.link.track.VideoClickTrack
import com.galleza.moca.util.createVideoPlayer
import android.app.Activity
import com.galleza.moca.BuildConfig
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.view.LinkBroadcastView
import com.galleza.moca.link.view.LinkVideoView
import com.google.gson.Gson
import com.google.gson.JsonParser
import app.home.FloatWindowManager
import java.nio.ByteBuffer

/**
 * 一对一视频通话
 */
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
    var videoManager: VideoManager? = null

    /**
     * 播放器
     */
    var videoPlayer: VideoPlayer? = null

    /**
     * 对方视频的高宽比，只记录第一次
     */
    private var videoRatio = 0f

    /**
     * Charge configuration used by calCountDown (its costUnit). Male users fill it through
     * queryCountDownData, and any TYPE_AUDIOCALL_INFO event fills it with Gson. It stays null
     * until one of them succeeds, and calCountDown does nothing while it is null.
     */
    var countDownBean: CountDownBean? = null

    private var linkDuration = 0

    /**
     * Per-second Timer created on each VideoCallConnectMessage after cancelling the previous one.
     * dropLink and onDestroy cancel and purge it, so at most one timer is active at a time.
     */
    private var timer: Timer? = null

    private var countDownSeconds = 0

    private var isAudioOnly = false

    private var isBackground = false

    var giftWall: PGiftWall? = null

    var giftPlay: PGiftPlay? = null

    /**
     * The Surface last handed to the peer's player. obtainSurface releases it before creating the
     * next one, so only one such Surface is live.
     */
    private var surface: Surface? = null

    var isHangingUp = false

    val binding by binding<ActivityVideoLinkOne2oneBinding>()

    /**
     * NewInstanceFactory builds the view model by reflection, so BeautySettingViewModel must keep
     * a public no-argument constructor.
     */
    val beautySettingViewModel by viewModels<BeautySettingViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * Same class and default key as viewModel below. Both go through this activity's
     * ViewModelStore, so whichever is read first creates the instance and the other gets that same
     * object.
     */
    private val one2oneViewModel by viewModels<LinkOne2OneViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    private var lastVideoWidth = -1

    private var lastVideoHeight = -1

    /**
     * Read as seconds for the no-face hang-up delay: 30 gives (30 * 1L) * 1000 = 30000 ms before
     * autoHangupNoFace runs. It is also restored into fpsTarget once a face is in range, and it is
     * sent with the stop reason on exit.
     */
    var fpsLimit = 30

    /**
     * Divisor of the face-check throttle in noFaceCheck: 1000L / 30 = 33 ms between accepted
     * detections. It must stay above zero.
     */
    private var fpsTarget = 30

    private val countDownInterval = 1000L

    /**
     * Reference area the face must cover when the call is not floating; noFaceCheck copies it into
     * toolsCloseRect.
     */
    private val faceRect = Rect()

    /**
     * Set once on connect in live tools from liveFaceDetectBorder's window position, then
     * overwritten with each face's screen rect in noFaceCheck. While it is empty, noFaceCheck
     * returns before doing any work.
     */
    private val previewRect = Rect()

    /**
     * Reference rect whose overlap with the face decides whether the face is "in range".
     */
    private val toolsCloseRect = Rect()

    /**
     * 视频请求结束原因
     */
    private var stopReason = "stop call on normal"

    /**
     * Returned by isAutoHangupEnabled. The Timer counts durationSeconds only while it is true, and
     * frameWidth only while it is true and the face prompt is visible.
     */
    private var faceCheckEnabled = true

    private var barrageEnabled = true

    private var lastStatus = -1

    /**
     * 系统电话接通时挂断当前通话
     */
    private val listen by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                // CALL_STATE_OFFHOOK means a phone call is dialing, active or on hold, so the
                // video call yields to it.
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Logger.action("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u7cfb\u7edf\u7535\u8bdd CALL_STATE_OFFHOOK")
                    // Goes through the same path as a user tap, onLinkHangupClick.
                    binding.linkHangup.performClick()
                }
            }
        }
    }

    private val floatWindow by lazy { FloatWindowProvider(this) }

    // The click handlers that initViewWithStatus sets for each call state (outgoing, incoming,
    // connected) are the listener classes of this folder.
    private val hangUpClick by lazy { HangUpClickListener(this) }
    private val mediaSwitchClick by lazy { MediaSwitchClickListener(this) }
    private val refuseClick by lazy { RefuseClickListener(this) }
    private val answerClick by lazy { AnswerClickListener(this) }
    private val incomingMediaSwitchClick by lazy { IncomingMediaSwitchClickListener(this) }
    private val stopCallClick by lazy { StopCallClickListener(this) }
    private val switchCameraClick by lazy { SwitchCameraClickListener(this) }
    private val switchMediaClick by lazy { SwitchMediaClickListener(this) }
    private val giftClick by lazy { GiftClickListener(this) }
    private val minimizeClick by lazy { MinimizeClickListener(this) }
    private val beautyToggleClick by lazy { BeautyToggleClickListener(this) }

    /** The camera path (live tools) is open instead of the player path. */
    val isCameraOpened: Boolean get() = fromLiveTools

    /** The call is connected, so media flows both ways. */
    val isMediaReady: Boolean get() = callConnected

    private fun isAutoHangupEnabled() = faceCheckEnabled

    /**
     * Seconds counted by durationRunnable; apiStartLiveTools resets it to 0 and removes that
     * runnable.
     */
    private var elapsedSeconds = 0

    /** Sets the model's link state, which the player start reads (a negative one is skipped). */
    private fun resetLinkState(state: Int) {
        model.linkState = state
    }

    /** A call for another peer reached this screen (onNewIntent). */

    /** Transaction id that the video SDK gives with the peer's accept of the audio link. */
    var linkTransactionId: String? = null

    /** The SDK's room audit notices are shown to the user as a toast. */
    private val roomAuditListener = VideoEvent.RoomAuditNotifyListener { _, msg ->
        ToastUtil.showToastShort(msg)
    }

    /** Reconnects the dropped link: sending our stream and playing the peer's, as the link change does. */
    fun resetLink() {
        if (model.link != null) startSend()
        if (model.pendingLink != null) startPlay()
    }

    /** Sends our video again (a beauty change applies to it); the peer's stream plays on. */
    fun resetVideo() {
        if (model.link != null) startSend()
    }

    /** The call never got connected: the screen is still at its first state. */
    val isFirstFrame: Boolean get() = !callConnected

    /** Seconds of the charge countdown that calCountDown worked out. */
    private fun updateCountDown(second: Int) {
        countDownSeconds = second
    }

    /** A new countdown configuration arrived: the countdown is worked out again from the gold held. */
    private fun updateCountDownTimer() {
        // With no wallet value yet, the countdown is worked out from 0 gold.
        calCountDown(WalletUtils.goldLiveData.value ?: 0)
    }

    /** The live tools panel is up: the live tools start (once, see apiStartLiveTools). */
    private fun onLiveToolsShown() {
        apiStartLiveTools()
    }

    /**
     * A missing extra reads as -1, so an intent without DATA_OTHER_UID counts as changed unless
     * otherUid is itself -1. Example: otherUid 42 and an extra of 42 gives false.
     */
    private fun isIntentChanged(intent: Intent) = intent.getIntExtra(DATA_OTHER_UID, -1) != otherUid

    /** Runs [block] off the main thread for as long as the screen lives; a failure is logged. */
    private fun launchSafely(block: suspend CoroutineScope.() -> Unit) =
        lifecycleScope.launch(Dispatchers.IO) {
            // lifecycleScope cancels the job on destroy. CancellationException is an Exception, so
            // a cancellation is also caught here and logged instead of rethrown.
            try {
                block()
            } catch (e: Exception) {
                Logger.e("linklog", "launchSafely: $e")
            }
        }

    /**
     * These keep the largest self-preview size seen across the texture callbacks; each update
     * takes the max with the new width or height.
     */
    private var linkMeWidthOnLiveTools = 0
    private var linkMeHeightOnLiveTools = 0
    /**
     * Seconds the server reports for the live tools session, formatted into liveToolsDuration by
     * apiStartLiveTools.
     */
    private var liveDuration = 0
    private var limitDuration = 0
    var leftLimitDuration = 0

    /** Camera frames waiting for face detection (frameTask takes them one by one). */
    private val frameQueue = java.util.concurrent.ConcurrentLinkedQueue<ByteArray>()

    /** Sends the link heartbeat and repeats it every DELAY_HEARTBEAT_MILLIS while the call lasts. */
    private val heartbeatTask: Runnable = object : Runnable {
        override fun run() {
            // The chain ends by itself once the activity is finishing or destroyed, because
            // nothing else removes this runnable.
            if (isFinishing || isDestroyed) return
            model.sendHeartbeatRequest(0, 0)
            // Re-posts itself, so one post starts a 15-second heartbeat loop.
            binding.linkOtherGroup.postDelayed(this, DELAY_HEARTBEAT_MILLIS)
        }
    }

    /** Counts the call's seconds on the duration label. */
    private val durationRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isFinishing || isDestroyed) return
            elapsedSeconds++
            binding.linkingDuration.text = TimeFormatUtils.format(elapsedSeconds * 1000L)
            binding.linkHangup.postDelayed(this, 1000L)
        }
    }

    /** Tries the link again after it dropped. */
    private val reconnectTask = Runnable {
        // Removed by the connect handler and by onDestroy, so a retry is not made after the call
        // connects or the screen goes.
        reconnectCount++
        resetLink()
    }

    /**
     * 呼叫超时自动挂断
     */
    val autoHangup by lazy {
        // Posted for 30 seconds on orientTitle in states 1 and 2. initViewWithStatus removes it
        // first, so any state change cancels a pending ring timeout.
        Runnable {
            Logger.d(formatLog("ringing timeout."))
            Logger.action("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u547c\u53eb\u8d85\u65f6")
            binding.linkHangup.performClick()
        }
    }

    /**
     * 长时间没有人脸时自动结束
     */
    private val autoHangupNoFace by lazy {
        Runnable {
            Logger.d(formatLog("no face timeout."))
            // Acts only while the close button is shown. Its click posts the "hangUp" value event,
            // and stopReason is set first so the exit reports the no-face reason.
            if (binding.liveToolsClose.isVisible) {
                stopReason = "stop with no face"
                binding.liveToolsClose.performClick()
            }
        }
    }

    /**
     * 循环显示跑马灯弹幕
     */
    val loopBarrage by lazy {
        Runnable {
            // A null marquee text becomes an empty string, which loopAnimateBarrage rejects as
            // blank.
            loopAnimateBarrage(one2oneViewModel.videoMarqueeContent ?: "")
        }
    }

    /**
     * 隐藏通话界面上的控件
     */
    private val goneTask by lazy {
        Runnable {
            // Posted for 15 seconds by showFeatureIcons, which removes it first, so each call
            // restarts the 15-second wait before the controls hide.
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
            // Event 2 copies the manager's audio record sid into the model and the player. 4096 is
            // also sent directly by startSend; this listener is not the one registered on
            // videoManager.
            when (event) {
                2 -> {
                    model.audioSid = videoManager?.audioRecordSid ?: 0
                    videoPlayer?.setAudioSID(model.audioSid)
                }
                4096 -> {
                    // connectTime guards markConnected so the connect time is stamped once per
                    // model, while reportConnected runs on every 4096 event.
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
        // Registered on the VideoManager in preparePreview and removed in stopSend; each detection
        // result goes to noFaceCheck.
        VideoEvent.FaceDetectEventListener { results, width, height ->
            noFaceCheck(results, width, height)
        }
    }

    /**
     * 视频审核回调，控制违规遮罩的显示
     */
    private val auditNotifyListener by lazy {
        VideoEvent.RoomAuditNotifyListener { code, toast ->
            Logger.d(formatLog("VideoEvent.RoomAuditNotifyListener():code=$code toast=$toast"))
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
     * Source code of the call. 4 is the live-tools path (isCallTypeOne), 5 is isCallTypeTwo and 9
     * is a random match; getFromSource turns it into a tracking label. It is set from the intent
     * and replaced by a transfer message.
     */
    var fromMatch = 0

    /**
     * Written only through setLinkEnabled, which also sets the companion live state.
     */
    var fromLiveTools = false

    /**
     * True from VideoCallConnectMessage until a VideoEndMessage. Many branches choose between
     * ringing and in-call views by it.
     */
    private var callConnected: Boolean = false

    private val createdAt = System.currentTimeMillis() // 记录页面创建时间

    var dialogHelper: GuideHelper? = null

    /**
     * Returns the same instance as one2oneViewModel, since ViewModelProvider.get reuses the stored
     * model for the class's default key.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LinkOne2OneViewModel::class.java) }

    var appHeight = 0

    /**
     * The peer's uid: read from the intent, replaced by the non-self user of a
     * VideoCallLinkMessage (0 if there is none) and by a transfer's target.
     */
    var otherUid = 0

    var callState = 0

    /**
     * Intent call type. In the connected state, types 6, 7 and 8 are sent to startCall as paths 5,
     * 6 and 7.
     */
    var callType = 0

    private val otherRect = Rect()

    private var floatOffset = 0f

    /**
     * Used as the live-tools second counter. The Timer adds 1 each second while the face prompt is
     * hidden, the source is 4 and the network is up; the value is shown in liveToolsDuration and
     * sent with sendLinkState.
     */
    private var beautyLevel = 0

    /**
     * Set true on connect and false on a VideoEndMessage or a non-connected link message. In
     * status 3 it hides the "connecting" remainTime text.
     */
    private var initialized = false

    private var textureReady = false

    private var cameraOn = false

    private var pendingState = 0

    /**
     * Set to 1 when a male user hangs up a random-match call; resumeMatchIfNeed then reopens
     * matching in its second mode.
     */
    private var hangUpState = 0

    fun getFromSource(): String {
        // Maps the source to a tracking label. Examples: 4 gives "live", 5 with callType 7 gives
        // "forwarded_call", 5 with callType 9 gives "", and 6, 7, 8 and 10 give fixed names. Any
        // other source yields an empty string.
        when (fromMatch) {
            4 -> {
                return "live"
            }
            5 -> {
                return when (callType) {
                    6 -> {
                        "autom_call"
                    }
                    7 -> {
                        "forwarded_call"
                    }
                    else -> {
                        ""
                    }
                }
            }
            6 -> {
                return "profile"
            }
            7 -> {
                return "message"
            }
            8 -> {
                return "home"
            }
            10 -> {
                return "charge"
            }
            else -> {
                return ""
            }
        }
    }

    fun createSurface(surfaceTexture: SurfaceTexture?): Surface {
        // A null texture falls back to linkMe's current texture. The returned Surface is not kept
        // here, so the receiver owns its release.
        return Surface(surfaceTexture ?: binding.linkMe.surfaceTexture)
    }

    private fun updateChargeTips() {
        // Gender 1 hides and stops the male countdown and gender 0 the female one; any other or
        // missing gender changes nothing.
        if (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1) {
            binding.countChargeMale.visibility = View.GONE
            binding.countChargeMale.stopCountDown()
        } else if (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 0) {
            binding.countChargeFemale.visibility = View.GONE
            binding.countChargeFemale.stopCountDown()
        }
    }

    /**
     * 关闭引导浮层
     */
    private fun dismissGuide() {
        dialogHelper?.let {
            it.getGuideLayout()?.let {
                // The dismiss listener is cleared before dismiss, so closing the guide from here
                // does not run that listener's logic.
                it.setOnGuideLayoutDismissListener(null)
                it.dismiss()
            }
        }
        dialogHelper = null
    }

    private fun initCountDownTip() {
        // Runs on connect outside live tools. The female tip's end callback does nothing, and the
        // male tip's charge button opens the charge dialog, whose success hides the tips again.
        binding.countChargeFemale.initTimer()
        binding.countChargeFemale.setCountDownTipViewListener(object : CountDownTipViewFemale.CountDownTipListener {
            override fun onCountDownTipEnd() {
            }

        })
        binding.countChargeMale.initTimer()
        binding.countChargeMale.setCountDownTipViewListener(object : CountDownTipViewMale.CountDownTipListener {
            override fun charge() {
                UserChargeDialog.safeShow(this@VideoLinkOne2OneActivity, "3", successListener = { updateChargeTips() })
            }

        })
    }

    private fun initRequests() {
        // Also registers the phone-call listener, so answering a phone call hangs up this one from
        // the start.
        refreshWallet()
        startPhoneStateListener()
        beautySettingViewModel.reqConfig()
        viewModel.reqCopyWriteContent()
    }

    private fun initGift() {
        // Asks for the gift wall list before the wall is built, so the wall can be filled when it
        // opens.
        GiftResourceManager.requestGiftWallList()

        // Stops any earlier gift player before replacing it, so two players never draw on
        // spineView.
        giftPlay?.stopPlay()
        giftPlay = PGiftPlay(binding.spineView)
        // Each tap on the gift box toggles the wall between VISIBLE and GONE.
        binding.linkingGiftBox.setOnClickListener {
            binding.linkGiftWallView.visibility =
                if (binding.linkGiftWallView.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
        giftWall = PGiftWall(30000,
            binding.linkGiftWallView,
            binding.linkGiftWallView,
            { gift ->
                Logger.info("PGiftWall", "当前礼物墙的设置的liveId：${LinkAlertManager.currentModel?.liveId}")
                // Each gift is stamped with this call's model.liveId before it is sent.
                gift.liveId = model.liveId
            },
            {

                val manager = UserManager.ins()
                // Reports the send with our uid, the receiver, and the gift id and name, then
                // refreshes the wallet the gift was paid from.
                VideoMatchSendGiftSuccessTrack(manager.getUid().toString(), otherUid.toString(), it.msg.giftId.toString(), it.msg.giftName).send()
                refreshWallet()
            })
        giftWall?.setTargetUsers(otherUid)
        binding.linkGiftWallView.pGiftWall = giftWall
        binding.linkGiftWallView.buzId = 9
        binding.linkGiftBubble.visibility = View.VISIBLE
        // Received gifts are pushed into the bubble list and the animation queue. The receiving
        // event is cleared in onDestroy so a later screen does not replay the last gift.
        LinkAlertManager.getReceiveGiftEvent().observe(this) {
            if (it != null) {
                val receiveUserId = it.receiveUser?.id
                val sendUserId = it.sendUser?.id
                val gift = it.gift
                // A gift event without receiver id, sender id or gift is dropped whole.
                if (receiveUserId == null || sendUserId == null || gift == null) {
                    return@observe
                }
                binding.linkGiftBubble.pushGift(GiftBubbleBean(receiveUserId, sendUserId, gift))
                giftPlay?.giftPlayPush(gift.toGiftBean())
            }
        }
    }

    private fun initLiveTools() {
        Logger.debug("VideoLinkOne2OneActivity", "initLiveTools-from:" + fromMatch + " callConnect:" + this.callConnected + " ")

        // Runs from linkMe's first texture callback, but only on the live-tools path.
        if (fromLiveTools.not()) {
            return
        }
        // Before the call connects the two video groups swap places. adjustTextureLayout flips
        // hangingUp on each call, so the swap must stay paired with the later calls that restore
        // it.
        if (!callConnected) {
            adjustTextureLayout()
        }
        // Before connect in live tools, the peer area is INVISIBLE (keeping its space), the call
        // buttons are GONE and the live-tools panel shows; after connect it is the other way
        // round.
        binding.linkOtherGroup.visibility = if (fromLiveTools && !callConnected) View.INVISIBLE else View.VISIBLE
        binding.linkHangup.visibility = if (!(fromLiveTools && !callConnected)) View.VISIBLE else View.GONE
        binding.linkingSwitchMedia.visibility = if (!(fromLiveTools && !callConnected)) View.VISIBLE else View.GONE
        binding.liveToolsGroup.visibility = if (fromLiveTools && !callConnected) View.VISIBLE else View.GONE
        binding.liveToolsFaceGroup.visibility = View.GONE //美颜控制
        binding.liveToolsClose.setOnClickListener {
            viewModel.postValueEvent("hangUp")
        }
        binding.liveToolsToFloating.setOnClickListener {
            binding.liveToolsToFloating.visibility = View.GONE
            binding.liveToolsModelDialog.visibility = View.GONE
            // Into the float window, as minimizeToFloating does.
            binding.remoteVideoLayout.performClick()
        }
        binding.tvLiveBeautySetting.setOnClickListener {
            Logger.debug("VideoLinkOne2OneActivity", "click beautyClick")
            // 美颜
            viewModel.postValueEvent("beautyClick")
        }
        binding.liveToolsModelDialog.setOnClickListener {
            viewModel.postValueEvent("modelDialog")
        }
        // The 500 ms delay runs on GlobalScope, not on the lifecycle. apiStartLiveTools itself
        // returns if the activity is destroyed or finishing, and hasStartLiveTools makes it run
        // once.
        if (!callConnected) {
            // 未接通时延迟 500ms 再处理
            GlobalScope.launch(Dispatchers.Main) {
                delay(500L)
                onLiveToolsShown()
            }
        }
    }

    private fun observeLiveData() {
        MeetLiveComponent.headsetStatus.observe(this) { b ->
            b?.let {
                // A connected headset sends audio away from the speaker; without a headset the
                // speaker is used.
                videoManager?.setUseSpeaker(!it, true)
            }
        }
        // The beauty panel needs videoManager, which initAll creates in preparePreview before this
        // observer is added.
        beautySettingViewModel.userBeautyConfig.observe(this) { userBeautyConfig ->
            binding.beautySettingView.applyConfig(beautySettingViewModel.settings, userBeautyConfig, videoManager)
        }
        // The beauty buttons' clicks (tvLiveBeautySetting, linkingBeautySetting post "beautyClick") open the call's beauty panel; its close and back submit the levels.
        viewModel.valueEvent.observe(this) { if (it == "beautyClick") binding.beautySettingView.show() }
    }

    private val alertLazy = alertManagerLazy()

    private val defaultRectHolder = lazy {
        val videoWidth = frameWidth
        val videoHeight = videoWidth * 16 / 9
        val top = (appHeight - videoHeight) / 2
        val left = 0
        Rect(left, top, left + videoWidth, top + videoHeight)
    }

    /**
     * Seconds of the connected call, shown in linkingDuration. The Timer counts it only outside
     * live tools, when connected and while the player plays and the manager sends.
     */
    private var durationSeconds: Int = 0

    private var hasStartedLiveTools = false

    private var isAvatarShown: Boolean = false

    /**
     * Timestamp of the last accepted face check, used by the throttle in noFaceCheck.
     */
    private var callStartTime: Long = 0

    private var linkReady: Boolean = false

    /**
     * 初始化启动所有相关服务
     */
    private fun initAll() {
        // The SDK settings must be in place before preparePreview builds the VideoManager.
        prepareSDK()
        preparePreview()

        // The observers come after preparePreview, since the headset and beauty observers act on
        // the new videoManager.
        observeLiveData()

        initRequests()

        initGift()
    }

    private fun initViewWithStatus(status: Int, fromCreate: Boolean, liveId: String?) {
        Logger.verbose(formatLog("initViewWithStatus():$status  fromLiveTools:$fromLiveTools"))
        // States other than 1, 2 and 3 leave the views as they are, with only the ring timeout
        // removed.
        binding.orientTitle.removeCallbacks(autoHangup)
        when (status) {
            1 -> {//正在呼叫中
                // In live tools the ringing cover, gift status and location row stay hidden, and
                // the title only shows outside live tools.
                binding.remoteVideoStatusCover.isVisible = !fromLiveTools
                binding.giftSatus.isVisible = !fromLiveTools
                binding.rlBtnLayout.isVisible = !fromLiveTools
                val user = UserModelRepositoryGlue.getGlue(otherUid).getUser()
                binding.zbGuanzhongProgress.text = user?.location
                binding.imgHead.setImageURI(user?.country_flag)
                // INVISIBLE keeps the row's space when either the location or the flag is blank.
                if (user?.location.isNullOrBlank() || user?.country_flag.isNullOrBlank()) {
                    binding.rlBtnLayout.visibility = View.INVISIBLE
                }

                binding.orientTitle.isVisible = !fromLiveTools
                binding.infoHost.isGone = true
                binding.remainTime.isGone = true
                binding.icVideoCtrl.isGone = true
                binding.icTalk.isGone = true
                binding.hostAvatar.isGone = true
                binding.orientTitle.text = getString(R.string.hang_up)

                binding.orientTitle.setOnClickListener(hangUpClick)
                refreshFreeCall()

                // An unanswered outgoing ring hangs up after 30 seconds through autoHangup.
                binding.orientTitle.postDelayed(autoHangup, 30 * DateUtils.SECOND_IN_MILLIS)
                binding.icVideoCtrl.setOnClickListener(mediaSwitchClick)
                // On the live-tools path (source 4) no ringtone plays for the outgoing state.
                if (!isCallTypeOne(fromMatch)) {
                    model.playRingtone()
                }
            }
            2 -> {//对方发起呼叫时
                // Incoming call: the title button refuses and infoHost answers, with vibration and
                // ringtone until one of them is tapped or 30 seconds pass.
                binding.remoteVideoStatusCover.isVisible = true
                binding.giftSatus.isVisible = true
                binding.rlBtnLayout.isVisible = true
                val user = UserModelRepositoryGlue.getGlue(otherUid).getUser()
                binding.zbGuanzhongProgress.text = user?.location
                binding.imgHead.setImageURI(user?.country_flag)

                if (user?.location.isNullOrBlank() || user?.country_flag.isNullOrBlank()) {
                    binding.rlBtnLayout.visibility = View.INVISIBLE
                }

                binding.orientTitle.isVisible = true
                binding.infoHost.isVisible = true
                binding.remainTime.isGone = true
                binding.icVideoCtrl.isGone = true
                binding.icTalk.isGone = true
                binding.hostAvatar.isGone = true
                refreshFreeCall()

                binding.orientTitle.text = resources.getString(R.string.cancel)
                binding.orientTitle.setOnClickListener(refuseClick)

                binding.orientTitle.postDelayed(autoHangup, 30 * DateUtils.SECOND_IN_MILLIS)

                binding.infoHost.setOnClickListener(answerClick)
                binding.icVideoCtrl.setOnClickListener(incomingMediaSwitchClick)
                VibratorManager.start()
                model.playRingtone()
            }
            3 -> {//正在通话中
                // The ring stops as soon as the call state is drawn as connected.
                model.stopRingtone()
                // Only onCreate passes fromCreate = true, so these start requests run when the
                // screen opens already connected, not when a connect message redraws it.
                if (fromCreate) {
                    if (isCallTypeTwo(fromMatch) && (callType == 7 || callType == 6 || callType == 8)) {
                        Logger.info(
                            "VideoLinkOne2OneActivity",
                            "转接视频，请求 apiCallingCall, tid = $otherUid, type= $callType"
                        )
                        val uid = UserManager.ins().uid
                        // The call id joins our uid and the current millis: uid 42 at millis 5000
                        // gives "42_5000". It is kept in LinkAlertManager for tracking.
                        val id = "${uid}_${System.currentTimeMillis()}"
                        // Example: a callType of 7 is sent as path 6; an unexpected type is sent
                        // as path 0.
                        val iCallType = when (callType) {
                            6 -> 5
                            7 -> 6
                            8 -> 7
                            else -> 0
                        }
                        LinkAlertManager.instance.callId = id

                        executeRequest(
                            CallingRepository.startCall(
                            otherUid,
                            callType,
                            callId = id,
                            path = iCallType
                        )
                        ) {
                            if (it.isSuccess) {
                                // A success flag of 0 sends the call signal to the peer. Any other
                                // value toasts the server's message, or a fallback text when it is
                                // blank, and closes the screen.
                                if (it.data?.success == 0) {
                                    model.sendSignal(otherUid)
                                } else {
                                    val error = if (it.data?.failMsg.isNullOrBlank()) {
                                        GlobalContext.getString(R.string.string_call_failed)
                                    } else {
                                        it.data?.failMsg
                                    }
                                    ToastUtil.showToastShort(error)
                                    finish()
                                }
                            } else {
                                // A failed request toasts its error message, or the "server busy"
                                // text when blank, and closes the screen.
                                it.errorMsg.run {
                                    ToastUtil
                                        .showToastShort(if (isNullOrBlank()) GlobalContext.getString(R.string.string_server_busy) else this)
                                }
                                finish()
                            }
                        }
                    }else if (fromMatch == 9 && liveId.isNotEmptyOrZero()) {//随机匹配成功之后,获取配对关联的 video.call.info 信息
                        //请求配对连接成功之后的数据
                        reqWithScope(MatchingApi::class.java, {
                            // liveId was checked with isNotEmptyOrZero above, so the non-null
                            // assertion holds here.
                            getRandomMatchInfo(otherUid, liveId!!)
                        }, reqBack = ResultHandler {
                            // Only code 0 keeps the call; a null response or any other code toasts
                            // and closes the screen.
                            if (this?.code == 0) {
                                Logger.log("匹配成功，开始正常视频通话~~")
                            } else {
                                ToastUtil.showToastShort(
                                    if (this?.message.isNullOrBlank()) GlobalContext.getString(
                                        R.string.string_server_busy
                                    ) else this?.message
                                )
                                Logger.log("获取随机匹配的 video.call.info 信息失败, ${this?.message}")
                                finish()
                            }
                        })
                    }
                }
                // Connected: the ringing cover, the location row, the title and infoHost are all
                // hidden.
                binding.remoteVideoStatusCover.isGone = true
                binding.giftSatus.isGone = true
                binding.rlBtnLayout.isGone = true

                binding.orientTitle.isGone = true
                binding.infoHost.isGone = true
                // The "connecting" text shows only outside live tools and before initialized is
                // set by the connect handler.
                binding.remainTime.isGone = fromLiveTools || initialized
                binding.remainTime.text = GlobalContext.getString(R.string.string_user_call_connecting)
                binding.icVideoCtrl.isGone = fromLiveTools
                binding.remoteVideoLayout.isVisible = true
                binding.icTalk.isGone = fromLiveTools
                binding.hostAvatar.isGone = fromLiveTools
                binding.viewShadow.isGone = fromLiveTools
                binding.orientTitle.text = resources.getString(R.string.end_call)
                binding.orientTitle.setOnClickListener(stopCallClick)
                binding.icTalk.setOnClickListener(switchCameraClick)
                // The media button is selected while the model is not active.
                binding.icVideoCtrl.isSelected = !model.isActive()
                binding.icVideoCtrl.setOnClickListener(switchMediaClick)
                binding.giftPlayContainer.setOnClickListener(giftClick)
                binding.remoteVideoLayout.setOnClickListener(minimizeClick)
                binding.hostAvatar.setOnClickListener(beautyToggleClick)
                // Closing the auto beauty page submits its levels to the beauty view model.
                binding.autoPageBeauty.setOnCloseListener { binding.autoPageBeauty.submitConfig(beautySettingViewModel) }

                // In live tools the emotion button and the gift progress bar show, and the
                // floating-live guide is offered.
                binding.emotionBtn.isVisible = fromLiveTools
                binding.imgSharePanel.isGone = true
                binding.imgSendGiftProgressPerbar.isVisible = fromLiveTools
                if (fromLiveTools) {
                    showFloatingLiveGuide()
                }
            }
        }
    }

    private fun stopPhoneStateListener() {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
            // LISTEN_NONE unregisters the same listener instance that startPhoneStateListener
            // registered.
            listen(listen, PhoneStateListener.LISTEN_NONE)
        }
    }

    private fun startPhoneStateListener() {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
            listen(listen, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    private var released = false

    private lateinit var delayedTaskLazy: Lazy<Rect>

    var animator: ObjectAnimator? = null

    fun loopAnimateBarrage(barrage: String) {
        Logger.d(formatLog("loopAnimateBarrage():barrage = $barrage"))
        // Returns at once for a finishing screen or blank text, and below when the label has no
        // layout yet (it has not been laid out).
        if (isFinishing || isDestroyed) {
            return
        }
        if (barrage.isBlank()) {
            return
        }
        val width = binding.linkBarrage.run {
            if (layout == null) {
                return
            }
            val measureText = layout.paint.measureText(barrage)
            val width = measureText + paddingStart + paddingEnd
            Logger.d(formatLog("loopAnimateBarrage():width = $width"))
            // Width = measured text plus horizontal padding, rounded by adding 0.5. Example: text
            // 380.3 px and 20 px padding give 400.
            layoutParams.width = (0.5f + width).toInt()
            text = barrage
            width
        }
        // A running marquee keeps its old start and end values; only the text and width above
        // change.
        if (animator?.isRunning == true) {
            Logger.info("loopAnimateBarrage-loopBarrageAnim-isRunning")
            return
        }
        Logger.info("loopAnimateBarrage-loopBarrageAnim-start")
        // Moves from twice the screen width to 20 px past the label's full width off the left
        // edge, every 25 s, repeating forever. Example: screen 1080, width 400 gives 2160 to -380.
        animator = ObjectAnimator.ofFloat(
            binding.linkBarrage,
            "translationX",
            DensityUtil.getScreenWidth(this).toFloat() * 2,
            20f + (width.unaryMinus())
        ).apply {
            duration = 25 * 1000L
            repeatCount = -1
            start()
        }
    }

    fun noFaceCheck(
        face: Array<CheetahResult>?,
        pWidth: Int,
        pHeight: Int
    ) {
        // Applies only to a connected live-tools call on a live screen; all other calls leave the
        // prompt alone.
        if (!callConnected || !fromLiveTools || isDestroyed || isFinishing) {
            return
        }

        // An empty previewRect means the detection area was never set, so no check is possible.
        if (previewRect.isEmpty) return

        // Throttles detection to fpsTarget calls a second: calls closer together than
        // 1000 / fpsTarget milliseconds are dropped, and each accepted call restarts the interval.
        if (System.currentTimeMillis() - callStartTime < 1000L / fpsTarget) return
        callStartTime = System.currentTimeMillis()

        // Detection results can arrive off the main thread, so all view work below is posted to
        // the main thread.
        runOnMain {
            // No faces: the prompt shows and a hang-up is posted fpsLimit seconds later, unless a
            // later in-range face removes it.
            if (face.isNullOrEmpty()) {
                Logger.debugTagged(
                    "FaceDetector",
                    "preparePreview-VideoManager-FaceDetectResults:没有人脸"
                )
                // 未检测到人脸
                binding.run {
                    // The visibility check makes sure autoHangupNoFace is posted only once per
                    // period the prompt is shown, instead of once per detection frame.
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        // Posted on faceDetectView; the in-range branch removes it from that same
                        // view.
                        faceDetectView.postDelayed(
                            autoHangupNoFace,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                // While floating, the float window's own no-face tip shows as well.
                if (isPlaying()) {
                    linkVideoView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
                return@runOnMain
            }

            // 取类型为 3 的检测结果
            val cheetahResult = face.find { r ->
                r.type == 3
            }

            // Only results of type 3 count; a list without one is handled the same as no face.
            if (cheetahResult == null) {
                binding.run {
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        faceDetectView.postDelayed(
                            autoHangupNoFace,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                if (isPlaying()) {
                    linkVideoView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
                return@runOnMain

            }

            Logger.debugTagged(
                "FaceDetector",
                "cheetah: [${cheetahResult.x1}, ${cheetahResult.y1}, ${cheetahResult.x2}, " +
                        "${cheetahResult.y2}]" +
                        "pWidth = $pWidth, pHeight = $pHeight, " +
                        "isFloating = ${isPlaying()}"
            )

            // Frame width and height are paired crosswise with preview height and width, and the
            // larger of the two scales the x coordinates.
            var ratio = kotlin.math.max(
                (previewWidth.toFloat() / pHeight), (previewHeight.toFloat() / pWidth)
            )
            Logger.debugTagged(
                "FaceDetector",
                "app size = $previewHeight x $previewWidth, ratio = $ratio, " +
                        "sourceHeight * ratio = ${pHeight * ratio}"
            )

            // y values are scaled to previewWidth and flipped from that edge. Example:
            // previewWidth 1080, pHeight 720, y1 100, y2 400 give top 930 and bottom 480 before
            // the swap.
            var bottom = previewWidth - ((cheetahResult.y2 * previewWidth).toFloat() / pHeight).toInt()
            var top = previewWidth - ((cheetahResult.y1 * previewWidth).toFloat() / pHeight).toInt()
            // x values are scaled by ratio without flipping.
            var left = (cheetahResult.x1 * ratio).toInt()
            var right = (cheetahResult.x2 * ratio).toInt()
            // Swaps top and bottom so top is the smaller value, giving a non-empty Rect (480 to
            // 930 in the example).
            top = bottom.also {
                bottom = top    // kotlin 的交换变量方式
            }
            Logger.debugTagged("FaceDetector", "人脸的屏幕显示坐标为: [$left, $top], [$right, $bottom]")

            previewRect.set(left, top, right, bottom)

            // Floating: the face is compared with the whole crosswise preview area; otherwise it
            // is compared with faceRect.
            if (isPlaying()) {
                toolsCloseRect
                    .set(0, 0, previewHeight, previewWidth)
            } else {
                toolsCloseRect
                    .set(faceRect)
            }

            // A zero-area face rect makes the ratio 0/0 = NaN, and NaN fails both comparisons, so
            // the face counts as out of range.
            val previewSize = previewRect.width() * previewRect.height()

            val overlap = calcOverlapArea(previewRect, toolsCloseRect)
            // Example: a 200 x 200 face (40000) with 25000 inside the reference gives 0.625, which
            // passes the 0.5 limit; while floating 0.0833 is enough.
            var result = overlap.div(previewSize.toFloat())
            val inNorm =
                if (isPlaying()) {
                    result >= 0.0833f
                } else {
                    result >= 0.5f
                }
            Logger.debugTagged(
                "FaceDetector",
                "重叠区域面积: $overlap,人脸区域面积: $previewSize, 占比: $result, 是否在区域内: $inNorm"
            )

            // In range: hide the prompt, cancel the pending autoHangupNoFace and hide the no-face
            // tip, so the delayed action never fires once a face is back.
            if (inNorm) {
                binding.liveToolsFaceGroup.visibility = View.GONE
                stopReason = "stop call on normal"
                binding.faceDetectView.removeCallbacks(autoHangupNoFace)
                // In range restores the full detection rate set by fpsLimit.
                fpsTarget = fpsLimit
                linkVideoView.noFaceTipView?.let {
                    it.isVisible = false
                }
            } else {
                binding.run {
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        faceDetectView.postDelayed(
                            autoHangupNoFace,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                if (isPlaying()) {
                    linkVideoView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
            }
        }
    }

    fun notifyFemale(second: Int) {
        // Sends the remaining seconds with the peer and live id. Success and failure are only
        // logged; nothing on screen changes.
        reqWithScope(
            RemainEarnApi::class.java, {
                remainEarnNotify(second, otherUid, model.liveId)
            },
            success = {
                Logger.info("notifyFemale():code = ${it.code},msg = ${it.message},data = ${it.data}")
            },
            fail = {
                Logger.info("notifyFemale():code = ${it.code},msg = ${it.message},data = ${it.data}")
            }
        )
    }

    /**
     * Flipped by each adjustTextureLayout call, so it is true after an odd number of swaps. While
     * true, the peer group sits behind and the self group has the border.
     */
    private var hangingUp = false

    private var sendWidth = 0

    /**
     * Used as a counter: the Timer adds 1 each second while the face prompt shows on the
     * live-tools path. It is sent with sendLinkState.
     */
    private var frameWidth = 0

    /**
     * Countdown shown as " Ns" in liveToolsNoFaceTime. It loses 1 each second while that label is
     * visible and is clamped at 0 on the main thread.
     */
    private var linkState = 0

    /**
     * Set to 1 when a server end closes a male user's random-match call; resumeMatchIfNeed then
     * starts matching again.
     */
    private var restartMatch = 0

    private var stopStatusMessage: String? = null

    @SuppressLint("SetTextI18n")
    private fun observeLinkMessage(it: LinkMessage) {
        // Every message from the model lands here on subscription. The end group either restarts
        // the live tools or closes the screen, and the other branches update link, balance, alert
        // and transfer state.
        Logger.log(logMessage("observeLinkMessage():$it"))
        when (it) {
            is VideoCallCancelMessage,
            is VideoEndMessage, 
            is VideoCallRefuseMessage,
            is VideoCallTimeoutMessage -> {
                Logger.info("VideoLinkOne2OneActivity", "视频结束-start")

                // A cancel message carries whether only one side ended; that decides below whether
                // the live tools restart or the screen closes.
                if (it is VideoCallCancelMessage) {
                    setLiveToolsClosed(it.singleEnd)
                }
                ToastUtil.showToastShort(it.content)
                var fromDeduction = false
                if (it is VideoEndMessage) {
                    trackLinkFinish(false, it.from)
                    isAvatarShown = isAvatarShown or it.isMatchTimeout
                    callConnected = false
                    // An end whose source text contains "deduction" takes the charge path below.
                    fromDeduction = it.from.contains("deduction")
                    initialized = false
                }
                // The ring timeout must not fire after the call has already ended.
                binding.linkHangup.removeCallbacks(autoHangup)
                if (isFinishing || isDestroyed) {
                    Logger.info("VideoLinkOne2OneActivity", "视频结束-isFinishing||isDestroyed")
                } else {
                    // On the live-tools path the screen stays open unless the user pressed its
                    // close button: the link is dropped and the live tools start again.
                    if (isCallTypeOne(fromMatch) && !liveToolsCloseClick) {
                        Logger.info("VideoLinkOne2OneActivity", "视频结束，重新开始开播工具")
                        // The live-tools flags are set again before the link is dropped, so the
                        // views below use the live-tools layout.
                        setLinkEnabled(true)
                        if (this::model.isInitialized) {
                            dropLink()
                        }
                        // Swaps the video groups back only when they are not swapped; otherwise
                        // the peer group is hidden.
                        if (!hangingUp) {
                            adjustTextureLayout()
                            clearBorder(binding.linkOtherGroup)
                        } else {
                            binding.linkOtherGroup.visibility = View.GONE
                        }
                        // Starts a new heartbeat loop for the waiting live tools.
                        binding.linkHangup.post(heartbeatTask)
                        binding.liveToolsGroup.visibility = View.VISIBLE
                        binding.liveToolsFaceGroup.visibility = View.GONE
                        binding.liveToolsDurationContainer.visibility = View.VISIBLE
                        // The restart waits AppConfigManager.liveToolsStep milliseconds and checks
                        // the screen again, since GlobalScope outlives it.
                        GlobalScope.launch(Dispatchers.Main) {
                            val liveToolsStep = AppConfigManager.liveToolsStep
                            Logger.info("VideoLinkOne2OneActivity", "视频结束，请求开播工具api delay:$liveToolsStep")
                            delay(liveToolsStep)
                            if (isFinishing || isDestroyed) {
                                return@launch
                            }
                            // Sending stops and the connecting flag clears before the live-tools
                            // start request.
                            model.stopSending()
                            Logger.info("VideoLinkOne2OneActivity", "视频结束，请求开播工具api")
                            setConnecting(false)
                            durationSeconds = 0
                            // Cleared so apiStartLiveTools, which runs once per flag, can start
                            // the session again.
                            hasStartLiveTools = false
                            apiStartLiveTools()
                        }
                    } else {
                        // Charge end for a male user: a random-match call closes without
                        // restarting the match; any other call shows the recharge guide and hangs
                        // up.
                        if (fromDeduction) {
                            val userEntity = UserModelRepositoryGlue.getCurrentGlue().getUser()
                            if (userEntity?.gender == 1) {
                                // restartMatch 0 stops resumeMatchIfNeed from reopening matching
                                // unless hangUpState asks for it.
                                if (fromMatch == 9) {
                                    restartMatch = 0
                                    finish()
                                } else {
                                    // audioMuted is a companion flag that nothing in this class
                                    // clears, so the guide opens once per process and later charge
                                    // ends return here doing nothing.
                                    if (!audioMuted) {
                                        audioMuted = true
                                        GuideVideoActivity.start(this, otherUid)
                                        binding.linkHangup.performClick()
                                    }
                                }
                                return
                            }
                        }
                        Logger.info("VideoLinkOne2OneActivity", "视频结束，from:$fromMatch  liveToolsCloseClick:$liveToolsCloseClick")
                        val userEntity = UserModelRepositoryGlue.getCurrentGlue().getUser()
                        // A male user's random-match call that ends here restarts matching after
                        // destroy.
                        if (userEntity?.gender == 1 && fromMatch == 9) {
                            Logger.info("VideoLinkOne2OneActivity", "男用户 - 稍后重新开启随机匹配~")
                            restartMatch = 1
                        }
                        finish()
                    }
                }
            }
            is LinkFeeDeductionMessage -> {
                // Only male users' wallets are refreshed; see refreshWallet.
                refreshWallet()
            }
            is LinkAlertMessage -> {
                // Alerts with blank text are dropped; the others show in a dialog that only its
                // button closes.
                if (!it.content.isBlank()) {
                    val notifyDialog = IkAlertDialog.Builder(this)
                    notifyDialog.setCancelable(false)
                    notifyDialog.setTitle2(resources.getString(R.string.ga_title_dialog))
                    notifyDialog.setMessage(it.content)
                    notifyDialog.setNegativeButton(resources.getString(R.string.ga_done)) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    DialogUtils.showDialog(notifyDialog.create())
                }
            }
            is VideoCallLinkMessage -> {
                // The live-tools mode stays on only for source 4 when the message says liveTools
                // is 1.
                setLinkEnabled(isCallTypeOne(fromMatch) && it.liveTools == 1)
                if (!this.callConnected) {
                    // A link message before connect clears initialized, so the "connecting" text
                    // can show again.
                    initialized = false
                }
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallLinkMessage-fromLiveTools:$fromLiveTools"
                )
                model.liveId = it.live
                model.linkMode = it.slot
                // The user with our uid becomes the sending link and the first other user the
                // playing link. With no other user, pendingLink is null and otherUid becomes 0.
                model.link = it.users.find { user ->
                    user.uid == UserManager.ins()
                        .uid
                }
                model.pendingLink = it.users.find { user ->
                    user.uid != UserManager.ins()
                        .uid
                }
                otherUid = model.pendingLink?.uid ?: 0
                model.peerUid = otherUid
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallLinkMessage-tid:$otherUid model.other:${model.peerUid}"
                )
                // Sets model.linkState to 3, which startPlay passes as the audio SID because it is
                // not negative.
                resetLinkState(CALL_STATE_VALID)
                startPlay()
                startSend()

                // Before connect both directions stay muted; VideoCallConnectMessage unmutes them.
                if (!callConnected) {
                    binding.linkLinkingMessage.text = resources.getString(R.string.ga_calling_call)
                    videoPlayer?.setAudioMute(true)
                    videoManager?.setAudioMute(true)
                }
                binding.linkBarrage.visibility = View.VISIBLE
                // Starts the marquee loop after the label is made visible, so it has a layout when
                // measured.
                binding.linkBarrage.post(loopBarrage)
            }
            is VideoCallConnectMessage -> {
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallConnectMessage-fromLiveTools:$fromLiveTools"
                )
                // In live tools, a female user's connect is tracked and reported here as well.
                if (isCallTypeOne(fromMatch) && videoPlayer != null) {
                    if (model.selfUser?.gender == 0) {
                        VideoShowTrack(
                            model.peerUser?.uid.toString(),
                            model.peerUser?.gender ?: 1,
                            "live",
                            LinkAlertManager.callId
                        ).send()
                        model.reportConnected(linkSource, linkMode)
                    }
                }
                // Unmutes both directions muted by the link message before connect.
                videoPlayer?.setAudioMute(false)
                videoManager?.setAudioMute(false)
                // Stops and hides the peer's preview clip that playOtherVideo started during the
                // ring.
                binding.textureVideoView.apply {
                    visibility = View.GONE
                    reset()
                }
                binding.linkOtherForeground.visibility = View.GONE
                binding.linkLinkingMessage.visibility = View.GONE
                binding.broadcastMessageList.visibility =
                    if (fromLiveTools) View.GONE else {
                        View.VISIBLE
                    }
                binding.linkingDuration.visibility =
                    if (fromLiveTools) View.GONE else {
                        View.VISIBLE
                    }
                binding.linkingDuration.text = "00:00"
                // From here, noFaceCheck and the Timer's counters treat the call as connected.
                callConnected = true
                showFloatingLiveGuide()
                Logger.log(logMessage("fromMatch=$fromMatch"))
                durationSeconds = 0
                // Any earlier Timer is cancelled first, so repeated connect messages never leave
                // two timers counting.
                timer?.cancel()
                timer?.purge()
                timer = Timer()
                initialized = true
                binding.ivFreeCall.visibility = View.GONE
                // TimerTask runs on the Timer's own thread: counters change there and the text is
                // set through runOnUiThread. It starts after 1 s and repeats every 1 s.
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        if (isFinishing || isDestroyed) {
                            this.cancel()
                            return
                        }
                        // isCameraOpened is fromLiveTools, so durationSeconds counts only normal
                        // calls while media flows both ways.
                        if (isAutoHangupEnabled() && !isCameraOpened && isMediaReady
                            && videoPlayer?.isPlaying == true
                            && videoManager?.isSending == true
                        ) {
                            durationSeconds = durationSeconds + 1
                        }
                        // With the face prompt hidden and the network up, the live-tools counter
                        // in beautyLevel advances.
                        if (binding.liveToolsFaceGroup.visibility != View.VISIBLE) {
                            if (isCallTypeOne(fromMatch) && Network.isNetworkAvailable(this@VideoLinkOne2OneActivity)) {
                                beautyLevel = beautyLevel + 1
                            }
                        }
                        // Each second the face prompt is showing adds to frameWidth on the
                        // live-tools path.
                        if (isAutoHangupEnabled() && binding.liveToolsFaceGroup.visibility == View.VISIBLE) {
                            if (isCallTypeOne(fromMatch)) {
                                frameWidth = frameWidth + 1
                            }
                        }
                        // The no-face countdown drops while its label is visible; the UI block
                        // clamps it at 0.
                        if (binding.liveToolsNoFaceTime.visibility == View.VISIBLE) {
                            if (isCallTypeOne(fromMatch)) {
                                linkState = linkState - 1
                            }
                        }

                        runOnUiThread {
                            // Hours show only from 3600 seconds: 3725 gives "01:02:05" and 125
                            // gives "02:05".
                            binding.linkingDuration.text =
                                "${if (durationSeconds / 3600 > 0) {
                                    String.format("%02d:%02d:%02d",
                                        durationSeconds / 3600,
                                        (durationSeconds / 60) % 60,
                                        (durationSeconds % 60))
                                } else {
                                    String.format("%02d:%02d",
                                        (durationSeconds / 60) % 60,
                                        (durationSeconds % 60))
                                }}"
                            binding.liveToolsDuration.text = "${if (beautyLevel / 3600 > 0) {
                                String.format("%02d:%02d:%02d",
                                    beautyLevel / 3600,
                                    (beautyLevel / 60) % 60,
                                    (beautyLevel % 60))
                            } else {
                                String.format("%02d:%02d",
                                    (beautyLevel / 60) % 60,
                                    (beautyLevel % 60))
                            }}"
                            // Clamped here on the main thread so the label never shows a negative
                            // count.
                            if (linkState < 0) {
                                linkState = 0
                            }
                            binding.liveToolsNoFaceTime.text =
                                " ${linkState}s"
                        }
                    }
                }, 1000, 1000)
                // Starts the 15-second heartbeat loop for the connected call.
                binding.linkOtherGroup.postDelayed(
                    heartbeatTask,
                    DELAY_HEARTBEAT_MILLIS
                )
                // The quality warning shows only when the link is bad and the audit cover is not
                // already showing.
                model.linkQuality.observe(this@VideoLinkOne2OneActivity) { bad ->
                    binding.linkLinkingQuality.visibility =
                        if (bad && binding
                                .linkLinkingForbid.visibility != View.VISIBLE
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                binding.linkingGiftBox.visibility =
                    if (fromLiveTools) View.GONE else {
                        View.VISIBLE
                    }
                // fromCreate is false, so status 3's start-call requests do not run again for a
                // connect message.
                model.callType = CALL_STATE_VALID
                // Connected: the page takes status 3's views (the hang-up ends the call instead of refusing the ring; a tap on my video minimises).
                initViewWithStatus(CALL_STATE_VALID, false, null)
                // Connection type 7 is reported for source 5 and 5 for every other source,
                // matching trackLinkFinish.
                send(
                    LinkEnterTrack(
                        otherUid,
                        model.liveId,
                        0,
                        if (isCallTypeTwo(fromMatch)) 7 else 5
                    )
                )
                // Normal calls get the charge countdown and the peer video; a pending reconnect
                // attempt is cancelled.
                if (!fromLiveTools) {
                    initCountDownTip()
                    queryCountDownData()
                    binding.linkOtherGroup.visibility = View.VISIBLE
                    // Swapped groups are restored unless the call is floating after an auto
                    // restart.
                    if (hangingUp && !canAutoRestart) {
                        adjustTextureLayout()
                    }
                    stopStatusMessage = "stop call on normal"
                    // View.removeCallbacks goes through the window's shared handler, so this also
                    // cancels a reconnectTask posted from another view of the window.
                    binding.liveToolsClose.removeCallbacks(reconnectTask)
                } else {
                    if (!hangingUp) {
                        adjustTextureLayout()
                    }
                }
                // The separate hang-up button hides on connect; ending the call then goes through
                // the title button.
                binding.linkHangup.visibility = View.GONE
                binding.linkingSwitchMedia.visibility =
                    if (!fromLiveTools) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.liveToolsGroup.visibility =
                    if (fromLiveTools) View.VISIBLE else {
                        View.GONE
                    }
                binding.liveToolsFaceGroup.visibility = View.GONE
                binding.liveToolsDurationContainer.visibility =
                    if (fromLiveTools) View.VISIBLE else {
                        View.GONE
                    }
                binding.linkOtherGroup.visibility =
                    if (fromLiveTools) View.GONE else {
                        View.VISIBLE
                    }

                // The total-duration row is for female users (gender 0) outside live tools.
                binding.llTotalDuration.visibility =
                    if (!fromLiveTools
                        && UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The face detection area is the border view's rect in window coordinates, used by
                // noFaceCheck.
                if (fromLiveTools) {
                    val location = IntArray(2)
                    binding.liveFaceDetectBorder.getLocationInWindow(location)
                    previewRect.set(
                        location[0],
                        location[1],
                        location[0] + binding.liveFaceDetectBorder.width,
                        location[1] + binding.liveFaceDetectBorder.height
                    )
                    Logger.debug("FaceDetector", "faceDetectRect: $previewRect")
                }
                // Live tools reset the model's sequence; normal calls show the message's total
                // video time, e.g. 125 as "02:05".
                if (fromLiveTools) {
                    model.resetSequence()
                } else {
                    binding.totalDuration.text = (it.videoDuration).run {
                        if (this / 3600 > 0) {
                            String.format("%02d:%02d:%02d", this / 3600, (this / 60) % 60, this % 60)
                        } else {
                            String.format("%02d:%02d", (this / 60) % 60, this % 60)
                        }
                    }
                }

                // Female users see the intimacy points as a short number and one icon; everyone
                // else sees the intimacy value as a compact count and another icon.
                if (UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0) {
                    UserModelRepositoryGlue.getCurrentGlue().observerUserIntimacy(
                        otherUid,
                        this@VideoLinkOne2OneActivity,
                        object : Observer<UserIntimacyWrapper?> {
                            override fun onChanged(it: UserIntimacyWrapper?) {
                                it?.intimacy?.apply {
                                    binding.messageListIntimacy.text = NumberFormatter
                                        .formatShortNumber(points)
                                    binding.ivIntimacy.setImageResource(R.drawable.yzs_xqddtb_aiku)
                                }
                            }
                        }
                    )
                } else {
                    UserModelRepositoryGlue.getCurrentGlue().observerUserIntimacy(
                        otherUid,
                        this@VideoLinkOne2OneActivity,
                        object : Observer<UserIntimacyWrapper?> {
                            override fun onChanged(it: UserIntimacyWrapper?) {
                                it?.intimacy?.apply {
                                    binding.messageListIntimacy.text = NumberFormatter
                                        .formatCompactCount(value)
                                    binding.ivIntimacy.setImageResource(R.drawable.aiku)
                                }

                            }
                        }
                    )
                }

                //取系统公屏数据
                reqWithScope(
                    LinkApiService::class.java,
                    {
                        fetchPublicScreenNotices()
                    },
                    {
                        // Empty or null notices are only logged; the list keeps its old content.
                        if (it.data.isNullOrEmpty()) {
                            Logger.error("[VideoLinkOne2One]获取系统公屏消息为空")
                        } else {
                            binding.broadcastMessageList.setMessages(it.data!!)
                        }
                    }
                )
            }
            is VideoLinkChangeMessage -> {
                // For the peer, new data merges into the existing playing link; with no playing
                // link yet, it becomes the link and playback starts.
                it.users.find { user ->
                    user.uid != UserManager.ins().uid
                }?.apply other@{
                    model.pendingLink?.apply {
                        merge(this, this@other)
                    } ?: run {
                        model.pendingLink = this@other
                        startPlay()
                    }
                }
                it.users.find { user ->
                    user.uid == UserManager.ins().uid
                }?.apply self@{
                    // For ourselves, new data merges into the sending link and sending restarts on
                    // the new mix URL; with no VideoManager or no link, the link is replaced and
                    // startSend runs.
                    model.link?.apply {
                        merge(this, this@self)
                        videoManager?.run {
                            startSend(this@self.mix, false)
                        } ?: kotlin.run {
                            model.link = this@self
                            startSend()
                        }
                    } ?: kotlin.run {
                        model.link = this@self
                        startSend()
                    }
                }
            }
            is LinkNotifyBalanceMessage -> {
                Logger.log(logMessage("LinkNotifyBalanceMessage():${it.duration}"))
                // A duration of 0 or less hides the countdown and refreshes the wallet; a positive
                // one starts the countdown with that many seconds.
                if (it.duration <= 0) {
                    refreshWallet()
                    updateChargeTips()
                } else {
                    showCountCharge(it.duration)
                }
            }
            is VideoTransferMessage -> {
                Logger.debug("VideoLinkOne2OneActivity", "视频转接, 对方id > ${it.transferUid}")
                // The new peer, source and type replace the current ones before the old link is
                // dropped.
                otherUid = it.transferUid
                fromMatch = it.callFrom
                callType = it.callType
                updateChargeTips()

                binding.linkHangup.removeCallbacks(autoHangup)
                if (isFinishing || isDestroyed) return
                setLinkEnabled(false)
                // An existing model keeps its subscription and gets the new peer; with no model
                // yet, one is built in the connected state and subscribed.
                if (this::model.isInitialized) {
                    dropLink()
                    model.peerUid = otherUid
                } else {
                    model = VideoLinkOne2OneModel(
                        this@VideoLinkOne2OneActivity,
                        otherUid,
                        CALL_STATE_VALID
                    ).apply {
                        subscribe2(this@VideoLinkOne2OneActivity::observeLinkMessage)
                    }
                }

                // Runs on the main thread after the state changes above, to reset the avatar, swap
                // the groups back and show the transfer text.
                GlobalScope.launch(Dispatchers.Main) {
                    binding.apply {
                        // A visible camera-check avatar is hidden and replaced by a guide over the
                        // mute, hang-up and media-switch buttons.
                        if (ivAvatarCheckCamera.visibility == View.VISIBLE) {
                            ivAvatarCheckCamera.visibility = View.GONE
                            GuideHelper(this@VideoLinkOne2OneActivity)
                                .push(linkingMuteCue, 200F)
                                .push(linkHangup, 30F)
                                .push(linkingSwitchMedia, 30F)
                                .requestToShow(false)
                        }

                        linkingAvatar.setImageURI(null as android.net.Uri?)

                        // The swap waits 50 ms so the views have been measured after the changes.
                        linkOtherGroup.postDelayed({ adjustTextureLayout() }, 50)

                        clearBorder(linkOtherGroup)

                        linkLinkingMessage.text =
                            resources.getString(R.string.ga_transfer_call)
                    }
                }
            }
        }
    }

    val linkVideoView by lazy {
        // The first access creates the float window view; finish reads it, so it is created then
        // if nothing else needed it.
        floatWindow()
    }

    fun preparePreview() {
        Logger.d(formatLog("preparePreview()"))
        // The self preview group shows from the start on the live-tools path.
        if (isCallTypeOne(fromMatch)) {
            binding.linkMeGroup.visibility = View.VISIBLE
        }

        // A new VideoManager with the front camera, mirroring and beauty on. It is stored in the
        // field only after its listeners are set.
        val videoManager = VideoManager(application)
        videoManager.initAdapt(AdaptReqListener())
        videoManager.setZegoCommunicationMode(1)
        videoManager.setBeautyMode(1)
        videoManager.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        videoManager.setFrontMirror(true)
        videoManager.enableBeauty(true)
        // Registers the call-event listener (eventListener), not the lazy event listener above.
        videoManager.setEventListener(eventListener)
        videoManager.setFaceDetectListener(faceDetectListener)
        this.videoManager = videoManager
        // Preview starts when linkMe's texture arrives; a new texture swaps the target surface and
        // a lost one shows the avatar again.
        binding.linkMe.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            // Texture that preview currently draws into, or null after destroy; it tells a new
            // texture from a resize.
            private var lastSurface: SurfaceTexture? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Logger.d(formatLog("Drawer.onSurfaceTextureAvailable()-binding.linkMe:" + surface + "，" + width + "，" + height))
                this@VideoLinkOne2OneActivity.videoManager?.run {
                    // Preview size for the current camera, or null if the manager has none yet.
                    val pairs = getPreviewWH(cameraFacing)
                    if (pairs != null) {
                        // The view size is fitted to the preview's aspect ratio, with the smaller
                        // preview side as width, for portrait.
                        val wh = AspectRatio.fitAspectRatio(
                            width, height,
                            Math.min(pairs[0], pairs[1]),
                            Math.max(pairs[0], pairs[1])
                        )
                        // Largest fitted size seen so far on this screen.
                        linkMeWidthOnLiveTools = Math.max(linkMeWidthOnLiveTools, wh.first)
                        linkMeHeightOnLiveTools = Math.max(linkMeHeightOnLiveTools, wh.second)
                        initView(createSurface(surface), wh.first, wh.second)
                        Logger.verbose(
                            formatLog(
                                "Drawer.onSurfaceTextureAvailable()-binding.linkMe-mixer-adjustTextureSize:" + surface + "，" + wh.first + "，" + wh.second +
                                        " linkMeWidthOnLiveTools:" + linkMeWidthOnLiveTools + " linkMeHeightOnLiveTools:" + linkMeHeightOnLiveTools
                            )
                        )
                    } else {
                        linkMeWidthOnLiveTools = Math.max(linkMeWidthOnLiveTools, width)
                        linkMeHeightOnLiveTools = Math.max(linkMeHeightOnLiveTools, height)
                        initView(createSurface(surface), width, height)
                        Logger.d(
                            formatLog(
                                "Drawer.onSurfaceTextureAvailable()-binding.linkMe-mixer:" + surface + "，" + width + "，" + height +
                                        "linkMeWidthOnLiveTools:" + linkMeWidthOnLiveTools + " linkMeHeightOnLiveTools:" + linkMeHeightOnLiveTools
                            )
                        )
                    }
                    // Preview starts after the view is set up on the new surface.
                    startPreview(null)
                }

                // The avatar and tips cover the preview while the model is not active.
                binding.linkMeAvatar.visibility = if (model.isActive()) View.GONE else View.VISIBLE
                binding.linkMeTips.visibility = if (model.isActive()) View.GONE else View.VISIBLE
                lastSurface = surface
                // Draws the call controls, then the live-tools views (initLiveTools returns at
                // once outside live tools).
                showFeatureIcons()
                initLiveTools()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                Logger.d(formatLog("Drawer.onSurfaceTextureSizeChanged()-binding.linkMe:" + surface + "，" + width + "，" + height))
                // A different texture gets a new Surface before resizing; a null lastSurface means
                // no preview is running, so nothing is done.
                if (lastSurface != null && lastSurface != surface) {
                    this@VideoLinkOne2OneActivity.videoManager?.setNewSurface(createSurface(surface))
                    lastSurface = surface
                }
                // With a known preview size only the size is updated; without one the view is set
                // up again.
                if (lastSurface != null) {
                    this@VideoLinkOne2OneActivity.videoManager?.run {
                        val pairs = getPreviewWH(cameraFacing)
                        if (pairs != null) {
                            val wh = AspectRatio.fitAspectRatio(
                                width, height,
                                Math.min(pairs[0], pairs[1]),
                                Math.max(pairs[0], pairs[1])
                            )
                            linkMeWidthOnLiveTools = Math.max(linkMeWidthOnLiveTools, wh.first)
                            linkMeHeightOnLiveTools = Math.max(linkMeHeightOnLiveTools, wh.second)
                            setNewScWH(wh.first, wh.second)
                            Logger.verbose(
                                formatLog(
                                    "Drawer.onSurfaceTextureSizeChanged()-binding.linkMe-mixer-adjustTextureSize:" + surface + "，" + wh.first + "，" + wh.second +
                                            "linkMeWidthOnLiveTools:" + linkMeWidthOnLiveTools + " linkMeHeightOnLiveTools:" + linkMeHeightOnLiveTools
                                )
                            )
                        } else {
                            linkMeWidthOnLiveTools = Math.max(linkMeWidthOnLiveTools, width)
                            linkMeHeightOnLiveTools = Math.max(linkMeHeightOnLiveTools, height)
                            initView(createSurface(surface), width, height)
                            Logger.d(
                                formatLog(
                                    "Drawer.onSurfaceTextureSizeChanged()-binding.linkMe-mixer:" + surface + "，" + width + "，" + height +
                                            "linkMeWidthOnLiveTools:" + linkMeWidthOnLiveTools + " linkMeHeightOnLiveTools:" + linkMeHeightOnLiveTools
                                )
                            )
                        }
                    }

                }
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Logger.d(formatLog("Mixer.onSurfaceTextureDestroyed()-binding.linkMe:" + surface + "，" + isFinishing))
                // A destroy while not finishing also requests the gift wall list again.
                if (!isFinishing) {
                    GiftResourceManager.requestGiftWallList()
                }

                binding.linkMeAvatar.visibility = View.VISIBLE
                binding.linkMeTips.visibility = View.VISIBLE
                lastSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }
        }
    }

    fun prepareSDK() {
        Logger.d(formatLog("prepareSDK():" + InkeConfig.useTestEnv()))
        // 0L stands in for the project's Zego app id
        ZegoKeeper.setZegoAppInfo(2, 0L, LinkUtils.getZegoAppSign())
        // The test environment flag also picks the environment values below.
        if (InkeConfig.useTestEnv()) {
            ZegoKeeper.setZegoTestEnv(false)
        }
        // Environment 1 in test and 0 otherwise; the SDK is tagged with our uid.
        SDKToolkit.setKrnsEnv(if (InkeConfig.useTestEnv()) 1 else 0)
        SDKToolkit.setUID(UserManager.ins().uid.toString())
        VideoManager.startSDKLog()
    }

    fun queryCountDownData() {

        // Only male users (gender 1) load the countdown configuration.
        if (model.selfUser?.gender != 1) {
            return
        }
        reqWithScope(
            RemainEarnApi::class.java,
            { remainEarnConfig() },
            { result ->
                val datum = result.data
                // Null data keeps the earlier configuration; errors are ignored.
                if (datum != null) {
                    countDownBean = datum
                }
            },
            onError = { }
        )
    }

    // Centers the texture view, which may be larger than its parent, inside the parent
    fun centerTexture(parent: FrameLayout, textureView: TextureView) {
        // Example: texture 1080 x 1920 in a 1080 x 1600 parent gives dx 0 and dy 160, so it is
        // laid out at (0, -160, 1080, 1760), overflowing equally above and below.
        val textureWidth = textureView.layoutParams.width
        val textureHeight = textureView.layoutParams.height
        val dx = (textureWidth - parent.measuredWidth) / 2
        val dy = (textureHeight - parent.measuredHeight) / 2

        textureView.layout(-dx, -dy, textureWidth - dx, textureHeight - dy)
    }

    fun showGenderHint() {
        // Gender 1 shows femaleHint and 0 shows maleHint; any other value shows neither.
        when (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender) {
            1 -> binding.femaleHint.isVisible = true
            0 -> binding.maleHint.isVisible = true
        }
    }

    // Scales the texture so it covers the given area while keeping its aspect ratio
    fun adjustTextureSize2(
        maxWidth: Int,
        maxHeight: Int,
        texWidth: Int,
        texHeight: Int,
        textureView: TextureView
    ) {
        Logger.d(formatLog("adjustTextureSize():(" + maxWidth + ", " + maxHeight + "), (" + texWidth + ", " + texHeight + ")"))
        // Compares aspect ratios by cross-multiplying and scales by the side that makes the
        // texture cover the area. Example: area 1080 x 1600 and texture 1080 x 1920: 1,728,000 is
        // not greater than 2,073,600, so scale = 1 and the size stays 1080 x 1920, overflowing
        // height by 320.
        if (texWidth * maxHeight > maxWidth * texHeight) {
            val scale = maxHeight * 1.0f / texHeight
            with(textureView) {
                layoutParams.width = (texWidth * scale).toInt()
                layoutParams.height = (texHeight * scale).toInt()
            }
        } else {
            val scale = maxWidth * 1.0f / texWidth
            with(textureView) {
                layoutParams.width = (texWidth * scale).toInt()
                layoutParams.height = (texHeight * scale).toInt()
            }
        }
    }

    fun resumeMatchIfNeed() {
        Logger.info("resumeMatchIfNeed, mResumeMatchMode = $hangUpState")
        // Nothing restarts unless restartMatch or hangUpState was set to 1 by a random-match end.
        if (restartMatch != 1 && hangUpState != 1) return
        // hangUpState 1 reopens matching with both flags true; restartMatch 1 alone (hangUpState
        // 0) opens it plainly.
        when (hangUpState) {
            0 -> MatchActivity.start(this, false)
            1 -> MatchActivity.start(
                this,
                true,
                true
            )
        }
    }

    /**
     * Ends the current link on an initialized model: the per-second timer stops, the link state
     * is sent, the player is released and sending stops, so the next request starts fresh.
     */
    private fun dropLink() {
        // Stops the per-second counters before the link state is sent.
        timer?.cancel()
        timer?.purge()
        // The link state goes out before the links are cleared.
        model.sendLinkState(callState, sendWidth)
        model.resumeSending()
        // Clears the live id and sequence so the next link starts from scratch.
        model.liveId = "0"
        model.sequence.set(0L)
        stopPlay()
        videoPlayer?.setVideoSizeChangedListener(null)
        videoPlayer?.setRoomAuditNotifyListener(null)
        videoPlayer?.release()
        videoPlayer = null
        model.pendingLink = null
        // The event listener is removed only when the manager was sending.
        if (videoManager?.isSending == true) {
            videoManager?.stopSend()
            videoManager?.setEventListener(null)
        }
        model.link = null
    }

    fun setLinkEnabled(enabled: Boolean) {
        // Keeps the screen flag and the process-wide live state equal.
        fromLiveTools = enabled
        setLiveState(enabled)
        // The floating message view is switched only while this screen is resumed.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            MessageFloatViewManager.setEnabled(enabled)
        }
        if (!enabled) dismissGuide()
    }

    /**
     * Cleanup runs after super.finish, and the floating video view leaves the window.
     */
    override fun finish() {
        // super.finish runs first; the flags reset right away instead of waiting for onDestroy.
        super.finish()
        audioMutedForM = false
        setLinking(false)
        // Removes the float window copy of the call.
        FloatWindowManager.removeFloatView(linkVideoView)
    }

    fun clearBorder(view: XUIFrameLayout) {
        // Radius and border width 0 and color 0 remove the border.
        view.setRadius(0, 0)
        view.setBorderWidth(0.dpToPx())
        view.setBorderColor(0)
    }

    fun stopLinkMedia() {
        // Only the live-tools source closes the calling tools.
        if (isCallTypeOne(fromMatch)) {
            closeCallingTools()
        }
    }

    fun applyBorder(view: XUIFrameLayout) {
        // Applies a 12 dp radius and a 2 dp border in the pressed-link color.
        view.setBorderColor(ContextCompat.getColor(this, R.color.home_link_btn_press))
        view.setRadius(12.dpToPx(), 0)
        view.setBorderWidth(2.dpToPx())
    }

    private var callId: Int = 0

    /**
     * One-shot guard for apiStartLiveTools; only the end-of-call restart path clears it.
     */
    private var hasStartLiveTools = false

    /**
     * Read by fixSelfTextureSize, which clears it after one use.
     */
    private var needFixSelfTexture = false

    private var selfTextureWidth = 0

    private var selfTextureHeight = 0

    private var isFreeCall = false

    private var callDuration = 0

    private var callConnect = false

    private var otherVideoUrl: String? = null

    fun apiStartLiveTools() {
        Logger.info("VideoLinkOne2OneActivity", "apiStartLiveTools start ,hasStartliveTools=$hasStartLiveTools")
        // Runs once per hasStartLiveTools cycle, and never on a finishing or destroyed screen.
        if (!isDestroyed && !isFinishing && !hasStartLiveTools) {
            hasStartLiveTools = true
            // isSuccess always true sends every response to this callback, where the code is
            // checked.
            RetrofitManager.request(
                SingleStartApi::class.java,
                { it.startLiveTools() },
                {
                    if (!isDestroyed && !isFinishing) {
                        // Code 0 starts the session and shows its total time; any other code
                        // toasts a failure and hangs up.
                        if (it.code == 0) {
                            ToastUtil.showToastShort(resources.getString(R.string.live_tools_start_toast_success))
                            liveDuration = it.data?.liveDuration ?: 0
                            limitDuration = it.data?.limitDuration ?: 30
                            leftLimitDuration = it.data?.limitDuration ?: 30
                            limitDuration = 30
                            leftLimitDuration = 30
                            elapsedSeconds = 0
                            binding.linkHangup.removeCallbacks(durationRunnable)
                            // Example: 3725 seconds give 1, 2 and 5, shown as "01:02:05"; 125
                            // seconds give "02:05".
                            val hours = liveDuration / 3600
                            val minutes = liveDuration / 60 % 60
                            val seconds = liveDuration % 60
                            binding.liveToolsDuration.text = if (hours > 0) {
                                String.format("%02d:%02d:%02d", hours, minutes, seconds)
                            } else {
                                String.format("%02d:%02d", minutes, seconds)
                            }
                        } else {
                            // A non-zero code hangs up through the hang-up button.
                            ToastUtil.showToastShort(resources.getString(R.string.live_tools_start_toast_fail))
                            Logger.log("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u5f00\u64ad\u5931\u8d2501")
                            binding.linkHangup.performClick()
                        }
                    }
                },
                isSuccess = { true },
                onError = {
                    if (!isDestroyed && !isFinishing) {
                        // A network error also turns the process-wide live state off before
                        // hanging up.
                        ToastUtil.showToastShort(resources.getString(R.string.live_tools_start_toast_fail))
                        setLiveState(false)
                        Logger.log("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u7ed3\u675f\u5f00\u64ad02")
                        binding.linkHangup.performClick()
                    }
                }
            )
        }
    }

    // 新的Intent是否指向另一通呼叫
    fun isDifferentCall(intent: Intent): Boolean {
        // Needs both extras; if either is missing the call counts as the same.
        var different = false
        // A differing uid or source makes it a different call.
        if (intent.hasExtra("other_uid") && intent.hasExtra("from_match")) {
            val uid = intent.getIntExtra("other_uid", -1)
            val from = intent.getIntExtra("from_match", -1)
            if (uid != otherUid || from != fromMatch) {
                different = true
            }
        }
        return different
    }

    fun calCountDown(gold: Int) {
        Logger.log("calCountDown gold = $gold")
        val bean = countDownBean
        if (bean != null) {
            // Gold buys whole minutes, plus one: gold 250 at costUnit 100 gives (2 + 1) * 60 =
            // 180, minus callDuration % 60. A costUnit of 0 throws ArithmeticException.
            val second = (gold / bean.costUnit + 1) * 60 - callDuration % 60
            Logger.log("calCountDown second = $second")
            updateCountDown(second)
            showCountCharge(second)
        }
    }

    fun showCountCharge(second: Int?) {
        val entity = UserModelRepositoryGlue.getCurrentGlue().getUser()
        // Gender 1 starts the male countdown unless one is already running.
        if (entity != null && entity.gender == 1 && !binding.countChargeMale.counting) {
            // Pausing before the start clears any earlier run.
            binding.countChargeMale.pauseCountDown()
            binding.countChargeMale.visibility = View.VISIBLE
            binding.countChargeMale.startCountDown(second)
        } else {
            // Otherwise a female user (gender 0) gets the female countdown on the same terms.
            val entity1 = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (entity1 != null && entity1.gender == 0 && !binding.countChargeFemale.counting) {
                binding.countChargeFemale.pauseCountDown()
                binding.countChargeFemale.visibility = View.VISIBLE
                binding.countChargeFemale.startCountDown(second)
            }
        }
    }

    // 两个矩形相交部分的面积，不相交时为0
    fun calcOverlapArea(rect1: Rect, rect2: Rect): Int {
        // Empty rects give 0.
        var area = 0
        if (!rect1.isEmpty && !rect2.isEmpty) {
            // Inclusive bounds, so rects that only touch give an area of 0. Example: (0,0,100,100)
            // and (50,50,150,150) give 50 x 50 = 2500.
            if (rect1.left <= rect2.right && rect1.right >= rect2.left &&
                rect1.top <= rect2.bottom && rect1.bottom >= rect2.top
            ) {
                area = (Math.min(rect1.right, rect2.right) - Math.max(rect1.left, rect2.left)) *
                        (Math.min(rect1.bottom, rect2.bottom) - Math.max(rect1.top, rect2.top))
            }
        }
        return area
    }

    fun showFeatureIcons() {
        // The live-tools panel has its own controls, so this returns for it.
        if (fromLiveTools) {
            Logger.debug(
                "VideoLinkOne2OneActivity",
                "showFeatureIcons is \u5f00\u5de5\u5de5\u5177\uff0c\u4e0d\u5c55\u793a\u5176\u4ed6\u7684\u975e\u5f00\u64ad\u5de5\u5177\u7684\u6309\u94ae"
            )
            return
        }
        // Cancels any pending hide, so the 15-second timer restarts.
        binding.linkOtherGroup.removeCallbacks(goneTask)
        binding.linkingSwitchMedia.visibility = View.VISIBLE
        binding.linkHangup.visibility = View.GONE
        binding.linkingSwitchCamera.visibility = View.VISIBLE
        binding.linkingDuration.visibility = View.VISIBLE
        binding.linkingBeautySetting.visibility = View.VISIBLE
        // The gift box only shows after the call connects.
        binding.linkingGiftBox.visibility = if (!callConnected) View.GONE else View.VISIBLE
        binding.videoCallActions.visibility = View.VISIBLE
        binding.flHeart.visibility = View.VISIBLE
        val entity = UserModelRepositoryGlue.getCurrentGlue().getUser()
        binding.llTotalDuration.visibility =
            if (entity != null && entity.gender == 0) View.VISIBLE else View.GONE
        // Charge countdowns that are running show again with the controls.
        if (binding.countChargeFemale.counting) {
            binding.countChargeFemale.visibility = View.VISIBLE
        }
        if (binding.countChargeMale.counting) {
            binding.countChargeMale.visibility = View.VISIBLE
        }
        binding.videoBottomBg.visibility = View.VISIBLE
        // 15秒后自动隐藏
        binding.linkOtherGroup.postDelayed(goneTask, 15000L)
        binding.broadcastMessageList.visibility = View.VISIBLE
        binding.liveToolsGroup.visibility = View.GONE
        binding.liveToolsFaceGroup.visibility = View.GONE
        binding.liveToolsDurationContainer.visibility = View.GONE
    }

    fun adjustTextureLayout() {
        // 交换两个视图的大小配置
        val meGroupParams = binding.linkMeGroup.layoutParams
        // The two groups swap layout params; the measured sizes read below are still from the
        // previous layout.
        binding.linkMeGroup.layoutParams = binding.linkOtherGroup.layoutParams
        // Self preview is set to 9:16 of the peer group's height: 1920 gives 1080 x 1920.
        binding.linkMe.layoutParams.width = binding.linkOtherGroup.measuredHeight * 9 / 16
        binding.linkMe.layoutParams.height = binding.linkOtherGroup.measuredHeight
        binding.linkOtherGroup.layoutParams = meGroupParams
        // The peer texture takes the self group's old measured size.
        binding.linkOther.layoutParams.width = binding.linkMeGroup.measuredWidth
        binding.linkOther.layoutParams.height = binding.linkMeGroup.measuredHeight
        Logger.debug(
            "VideoLinkOne2OneActivity",
            "isSelfInMainWindow:$hangingUp " +
                    "binding.linkMe:width:${binding.linkMe.layoutParams.width} " +
                    "height:${binding.linkMe.layoutParams.height} " +
                    "binding.linkMeGroup:width:${binding.linkMeGroup.layoutParams.width} " +
                    "height:${binding.linkMeGroup.layoutParams.height} " +
                    "binding.linkOther:width:${binding.linkOther.layoutParams.width} " +
                    "height:${binding.linkOther.layoutParams.height} " +
                    "binding.linkOtherGroup:width:${binding.linkOtherGroup.layoutParams.width} " +
                    "height:${binding.linkOtherGroup.layoutParams.height}"
        )
        // hangingUp is read before it flips, so this branch decides the new order and border.
        if (hangingUp) {
            // 切换大小窗体，决定谁显示border，以此为准
            (binding.linkOtherGroup.parent as ViewGroup).let { root ->
                root.removeView(binding.linkOtherGroup)
                root.addView(binding.linkOtherGroup, 0)
            }
            applyBorder(binding.linkMeGroup)
            clearBorder(binding.linkOtherGroup)
        } else {
            val otherGroup = binding.linkOtherGroup
            (binding.linkOtherGroup.parent as ViewGroup).let { root ->
                root.removeView(otherGroup)
                // The peer group is placed right above the self group and gets the border.
                root.addView(otherGroup, root.indexOfChild(binding.linkMeGroup) + 1)
            }
            applyBorder(otherGroup)
            clearBorder(binding.linkMeGroup)
        }
        // Flips on every call, so calls must stay paired to return to the first layout.
        hangingUp = !hangingUp

    }

    // 显示引导层
    fun showFloatingLiveGuide() {
        // The guide is labelled and anchored in the guide container, with a show count of 1.
        val builder = Guide.with(this)
        with(builder) {
            setLabel("video_page_guide_1")
            setAnchor(binding.guideContainer)
            setShowCounts(1)
        }
        val highlightOptions = GuidePage.newInstance().apply {
            // Highlights the floating-live button in a circle of radius 22 dp, with the tip below
            // it.
            addHighLight(
                binding.floatingLiveButton,
                HighLight.Shape.CIRCLE,
                22.dpToPx(),
                FloatingLiveGuideCallback(this@VideoLinkOne2OneActivity, R.layout.layout_tips_link_bottom, Gravity.BOTTOM, 0.dpToPx())
            )
        }
        with(builder) {
            addGuidePage(highlightOptions)
            show()
        }
    }

    /**
     * Release the SDK of VideoManager and ZegoKeeper
     */
    fun destroySDK2() {
        Logger.write(formatLog("destroySDK()"))
        // Media is released before the SDK log stops and the SDK is released.
        releaseMedia()
        VideoManager.stopSDKLog()
        ZegoKeeper.releaseZegoSDK()
    }

    fun refreshFreeCall() {
        // Uses the current free-trial value; the update requested after it is not applied here.
        binding.ivFreeCall.visibility =
            if (FreeManager.freeTrialEnabled.value == true) View.VISIBLE else View.GONE
        FreeManager.updateFreeTrial()
    }

    fun exitWithNoPermission() {
        // Random-match calls reject the automatic call; others answer with REFUSE.
        if (isFromMatch(fromMatch)) {
            CallingRepository.rejectAutoCall(this.otherUid, callType)
        } else {
            CallingRepository.respondCall(
                CallingRespCode.REFUSE.ordinal,
                1,
                "open_voice_permission"
            )
        }
        val genderMe = if (UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1) {
            1
        } else {
            0
        }
        // The peer is given the opposite gender: 1 gives 0 and 0 gives 1.
        val genderOther = 1 xor genderMe
        val videoPersonBean = VideoPersonBean(
            otherUid, genderOther, 1, 1
        )
        val videoPersonBeanMe = VideoPersonBean(
            UserManager.ins().uid, genderMe, 1, 1
        )
        val permissionBean = VideoPermissionBean(
            videoPersonBean, videoPersonBeanMe
        )
        // The result is ignored; the screen closes right after the request is sent.
        RetrofitManager.request(
            CallingPermissionApi::class.java,
            { it.checkPermission(permissionBean) },
            {
            },
            onError = {
            }
        )
        finish()
    }

    fun playOtherVideo(videoUrl: String?) {
        with(binding.textureVideoView) {
            this.visibility = View.VISIBLE
            // The clip plays through the application's caching proxy.
            val cacheUrl = InKeApplication.getOrCreateProxyServer(this@VideoLinkOne2OneActivity).getProxyUrl(videoUrl)
            this.setVideoPath(cacheUrl)
            // Loops silently; the foreground cover hides once the clip is prepared.
            setOnPreparedListener { mp ->
                mp.setLooping(true)
                mp.setVolume(0f, 0f)
                mp.start()
                binding.linkOtherForeground.visibility = View.GONE
            }
        }
    }

    fun fixSelfTextureSize() {
        // Runs once per needFixSelfTexture, only in a connected live-tools call.
        if (fromLiveTools && callConnected && needFixSelfTexture) {
            Logger.debug("texture", "fixSelfTextureSize-fromLiveTools:$fromLiveTools callConnect:$callConnected")
            needFixSelfTexture = false
            // The size is captured now; the 500 ms post applies it after pending layouts.
            val size = selfTextureWidth to selfTextureHeight
            binding.linkMe.postDelayed({
                binding.linkMe.layoutParams.width = size.first
                binding.linkMe.layoutParams.height = size.second
            }, 500L)
            Logger.info("texture", "fixSelfTextureSize-fromLiveTools-newSize:$size")
        }
    }

    private var glassType: Int = 0

    private var pendingCount = 0

    private var delayCount = -1

    private var liveId: String = ""

    var isPaused = false

    private var isSwitching = true

    private var needDisconnect = true

    fun finishWithReason(reason: String?) {
        // Only source 5 ends here; other sources ignore the call.
        if (isCallTypeTwo(fromMatch)) {
            if (::model.isInitialized) {
                model.stopRingtone()
            }
            VibratorManager.stop()
            ToastUtil.showToastShort(reason)
            binding.link3Off.removeCallbacks(loopBarrage)
            // Rejects the automatic call before closing the screen.
            CallingRepository.rejectAutoCall(otherUid, callType)
            finish()
        }
    }

    override fun onBackPressed() {
        // An open beauty panel only submits its levels; the call stays.
        if (binding.beautySettingView.visibility == View.VISIBLE) {
            binding.beautySettingView.submitConfig(beautySettingViewModel)
        } else {
            // The close flag follows the live-tools mode, so in live tools the back key closes the
            // screen instead of restarting.
            setLiveToolsClosed(fromLiveTools)
            Logger.action("触发挂断点击 >>> 通过返回操作")
            binding.link3Off.performClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen height and width read next are taken before any view work.
        super.onCreate(savedInstanceState)
        durationSeconds = ScreenUtils.getScreenHeight()
        appHeight = ScreenUtils.getAppScreenWidth()
        // Each screen starts with the live-tools close flag cleared.
        setLiveToolsClosed(false)
        try {
            ImmersionBar.with(this).apply {
                statusBarColor(R.color.black)
                statusBarDarkFont(false)
                init()
            }
        } catch (e: Exception) {
            // ignored
        }
        // Portrait is requested on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Sends the whole task to the background; the call goes on.
        binding.videoLinkToFloat.onClick {
            moveTaskToBack(true)
        }
        // Closes the self avatar cover and records that it was shown.
        binding.videoLinkClose.onClick {
            binding.linkMeAvatarLayout.visibility = View.GONE
            isAvatarShown = true
        }
        // The hang-up button (the top-left one and the live tools' end click it too).
        binding.linkHangup.onClick { onLinkHangupClick() }
        // The call's beauty button (shown with the call's icons) opens the beauty panel, as the live tools' one does,
        // until the call connects (then the button is hostAvatar's, BeautyToggleClickListener).
        binding.linkingBeautySetting.onClick { viewModel.postValueEvent("beautyClick") }
        val bottomSpace = binding.linkingBottomSpace
        val layoutParams = bottomSpace.layoutParams as ViewGroup.LayoutParams
        // 56 dp minus the navigation bar height, at least 25 dp. At 3x: 168 px minus 126 px is 42,
        // so 75 px is used.
        layoutParams.height = (dpToPx(56) - (ScreenUtils.getScreenHeight() - ScreenUtils.getAppScreenHeight())).coerceAtLeast(dpToPx(25))
        bottomSpace.layoutParams = layoutParams
        // Missing extras give uid 0 and source -1.
        otherUid = intent.getIntExtra(DATA_OTHER_UID, 0)
        fromMatch = intent.getIntExtra(DATA_FROM_MATCH, -1)
        callType = intent.getIntExtra(DATA_CALL_TYPE, -1)
        val selfLive = intent.getStringExtra(EXTRA_SELF_LIVE) ?: "0"
        // A missing peer closes the screen unless the source is the friend-push one.
        if (otherUid <= 0 && fromMatch != FROM_MATCH_BY_FRIEND_PUSH) {
            Logger.log("VideoLinkOne2OneActivity-onCreate-tid:$otherUid do finish action")
            finish()
        } else {
            // Keeps the screen on for the call.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            val status = intent.getIntExtra(DATA_STATUS, 1)
            // The model is built with the status (default 1) and subscribed before sending is
            // stopped.
            model = VideoLinkOne2OneModel(this, otherUid, status).apply {
                subscribe2(this@VideoLinkOne2OneActivity::observeLinkMessage)
                // Sending stays off until a link message arrives.
                stopSending()
            }
            // Live tools run only for source 4 and status 1.
            setLinkEnabled(isCallTypeOne(fromMatch) && status == 1)
            Logger.logWithTag("VideoLinkOne2OneActivity", "onCreate-fromLiveTools:$fromLiveTools")
            // Normal calls load a fresh copy of the peer's user record.
            if (!fromLiveTools) {
                val glue = UserModelRepositoryGlue.getGlue(otherUid)
                glue.invalidateUser()
                // The peer's avatar, nick, blurred cover and first video follow the user record.
                observeUser(glue, this, UserInfoObserver(this))
            }
            // The coin label shows the gold, 0 when null.
            WalletUtils.goldLiveData.observe(this, Observer {
                binding.link3CoinsTv.text = (it ?: 0).toString()
            })
            // A balance below a minute's cost starts the charge countdown (OnCreateApplyObserver).
            WalletUtils.goldLiveData.observe(this, OnCreateApplyObserver(this))

            // The self avatar and tip text follow the self user's gender; without a self user they
            // keep their defaults.
            model.selfUser?.let { self ->
                if (self.gender == 0) {
                    binding.linkMeAvatarTipTv.setText(R.string.moca_ilive_moca_007)
                } else {
                    binding.linkMeAvatarTipTv.setText(R.string.moca_ilive_moca_006)
                }
                binding.linkMeAvatar.loadAvatar(self.portrait, self.gender)
                linkVideoView.avatarView.loadAvatar(self.portrait, self.gender)
                model.selfAvatarPath
            }

            // The peer group starts at full app width and full screen height.
            binding.linkOtherGroup.layoutParams.also { param ->
                param.width = ScreenUtils.getAppScreenWidth()
                param.height = ScreenUtils.getScreenHeight()
            }

            // The model's callType holds the status passed above.
            initViewWithStatus(model.callType, true, selfLive)
            // initAll runs whether the permissions are granted or denied; only the denial is
            // logged.
            PermissionHelper.request(
                this,
                listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                { initAll() },
                { denied: List<String> ->
                    Logger.w("VideoPermission, 未获取权限: $denied")
                    initAll()
                },
                getString(R.string.permission_tips1)
            )

            // An outgoing normal call sends its signal at once.
            if (status == 1 && !fromLiveTools && !isDestroyed && !isFinishing) {
                model.sendSignal(otherUid)
            }
            // 连麦打点
            model.peerUser?.let { peer ->
                val gender = peer.gender
                // Sources labelled "live" are tracked when the call connects instead.
                val source = getFromSource()
                if (source != "live") {
                    VideoShowTrack(model.peerUser?.uid.toString(), gender, source, LinkAlertManager.callId).send()
                }
            }
        }
        // Runs even when the screen closes at once above.
        MessageFloatViewManager.hideLinkView()
    }

    override fun onDestroy() {
        Logger.d(formatLog("onDestroy()"))
        // Clears the linking flag before super.onDestroy and the releases below.
        setLinking(false)
        super.onDestroy()
        RemarkManager.remarks.removeObservers(this)
        // View.removeCallbacks goes through the window's shared handler, so removal from these
        // other views also removes callbacks posted from other views.
        binding.linkCurrency.removeCallbacks(autoHangup)
        animator?.cancel()
        binding.link3Off.removeCallbacks(loopBarrage)
        binding.linkOtherGroup.removeCallbacks(autoHangup)
        binding.unLinkTime.removeCallbacks(reconnectTask)
        timer?.cancel()
        timer?.purge()
        giftWall?.dismiss()
        giftPlay?.release()
        giftPlay = null
        stopPhoneStateListener()
        // An early finish in onCreate leaves model unset, so its cleanup is skipped.
        if (::model.isInitialized) {
            // The self avatar file is deleted only if it exists.
            if (File(model.selfAvatarPath).exists()) {
                FileUtils.deleteFile(model.selfAvatarPath)
            }
            model.stopRingtone()
            model.release()
            model.sendLinkState(beautyLevel, frameWidth)
            model.resumeSending()
            model.glueCancel()
        }
        // Removes the linkOther listener set in startPlay.
        binding.linkOther.surfaceTextureListener = null
        LinkAlertManager.getReceiveGiftEvent().value = null

        MeetLiveComponent.headsetStatus.removeObservers(this)

        // The SDK is released before the calling tools close and the match restarts.
        destroySDK2()
        stopLinkMedia()
        showGenderHint()
        setLiveToolsClosed(false)
        setLinkEnabled(false)
        // Runs last, once everything is released.
        resumeMatchIfNeed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.info("VideoLinkOne2OneActivity", "onNewIntent()-callConnect:$callConnected")
        // A different peer on a normal call hangs up the current call and hands the new one over
        // as a transfer.
        if (intent != null && intent.extras != null && !fromLiveTools && isIntentChanged(intent)) {
            // Cleared here so the transfer keeps its connection state.
            needDisconnect = false
            Logger.action("触发挂断点击 >>> 通过来电转接")
            // Ends the current call through link3Off's click before the intent is replaced.
            binding.link3Off.performClick()
            setIntent(intent)
            val otherUid = intent.getIntExtra(DATA_OTHER_UID, -1)
            val fromMatch = intent.getIntExtra(DATA_FROM_MATCH, -1)
            intent.getIntExtra(DATA_STATUS, -1)
            val callType = intent.getIntExtra(DATA_CALL_TYPE, -1)
            // Posts the new peer, source and type as a VideoTransferMessage.
            LinkDispatcher.getInstance().post(VideoTransferMessage(otherUid, callType, fromMatch))
            return
        }
        if (!isFinishing && !isDestroyed) {
            // The same call comes back: the surfaces are attached again after the new window is
            // ready.
            if (fromLiveTools) {
                GlobalScope.launch(Dispatchers.Main) {
                    binding.linkOtherGroup.visibility = View.GONE
                    // Waits 200 ms when media is ready and linkMe is available, otherwise 1000 ms.
                    delay(if (isMediaReady && binding.linkMe.isAvailable) 200L else 1000L)
                    if (binding.linkMe.isAvailable) {
                        Logger.info(
                            "VideoLinkOne2OneActivity",
                            "onNewIntent- mixer.setNewSurface:" + createSurface(binding.linkMe.surfaceTexture)
                        )
                        videoManager?.setNewSurface(createSurface(binding.linkMe.surfaceTexture))
                    }
                    if (isCameraOpened && isMediaReady) {
                        binding.linkOtherGroup.visibility = View.GONE
                    }
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    // The peer view uses the same 200 ms or 1000 ms wait before the display is
                    // reset.
                    delay(if (isMediaReady && binding.linkOther.isAvailable) 200L else 1000L)
                    if (binding.linkOther.isAvailable) {
                        Logger.info(
                            "VideoLinkOne2OneActivity",
                            "onNewIntent- drawer.setDisplay:" + createSurface(binding.linkOther.surfaceTexture)
                        )
                        videoPlayer?.setDisplay(createSurface(binding.linkOther.surfaceTexture))
                    }
                    // Fixes the self size only when connected and hanging up.
                    if (isMediaReady && isHangingUp) {
                        Logger.info("VideoLinkOne2OneActivity", "onNewIntent-changeTextureSize()")
                        fixSelfTextureSize()
                    }
                }
            }
        }
    }

    private val linkViewModel: LinkOne2OneViewModel by lazy {
        // The same instance as one2oneViewModel.
        one2oneViewModel
    }

    private val videoSizeListener: VideoEvent.VideoSizeChangedListener by lazy {
        object : VideoEvent.VideoSizeChangedListener {
            /**
             * The player reports the peer's new frame size here.
             */
            override fun OnVideoSizeChanged(width: Int, height: Int) {
                val texture = binding.linkOther
                // Scales the peer texture to cover its current measured size.
                adjustTextureSize2(texture.measuredWidth, texture.measuredHeight, width, height, texture)
            }
        }
    }

    var reportedLink = false

    override fun onPause() {
        // The model pauses before super.onPause.
        if (::model.isInitialized) {
            model.onPause()
        }
        super.onPause()
        giftPlay?.stopPlay()
        // With hangUpState 0 or 1, the floating messages stay as they are.
        if (hangUpState != 0 && hangUpState != 1) {
            MessageFloatViewManager.setHidden(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The model resumes after super.onResume.
        if (::model.isInitialized) {
            model.onResume()
        }
        if (!fromLiveTools) {
            MessageFloatViewManager.setHidden(false)
        }
        // Back on screen, the call is no longer in its auto-restart float state.
        canAutoRestart = false
        if (fromLiveTools && callConnected) {
            binding.linkOtherGroup.isVisible = false
        }
    }

    override fun onStop() {
        super.onStop()
        giftPlay?.stopPlay()
    }

    fun onLinkHangupClick() {
        // Tracks a "refuse" click with the source and peer details.
        model.peerUser?.let { peer ->
            VideoClickTrack(
                getFromSource(),
                "refuse",
                peer.gender,
                model.peerUser?.uid.toString(),
                callState,
                video_id = LinkAlertManager.instance.callId
            ).send()
        }
        // The stop call and finish tracking run before the screen decides to stay or close.
        CallingRepository.stopCall(1)
        trackLinkFinish(true)

        Logger.trace("click binding.linkHangup,from:$fromMatch liveToolsCloseClick:$liveToolsCloseClick")
        // Live tools without a close click keep the screen and only send the link state.
        if (isCallTypeOne(fromMatch) && !liveToolsCloseClick) {
            Logger.trace("开播工具 click binding.linkHangup,不退出页面")
            model.sendLinkState(beautyLevel, frameWidth)
        } else {
            Logger.trace("click binding.linkHangup,退出页面")
            // The stop reason and fpsLimit are sent before the screen closes.
            MeetLiveComponent.stateEvents.setValue(Pair(stopReason, fpsLimit))
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            // A male user's random-match hang-up sets hangUpState so matching reopens after
            // destroy.
            if (user?.gender == 1 && fromMatch == 9) {
                Logger.d("男用户 挂断视频 - 稍后重新开启随机匹配~")
                hangUpState = 1
            }
            finish()
        }
    }

    /**
     * 统计通话时长
     */
    fun trackLinkFinish(hangUp: Boolean, from: String? = null) {
        // Only connected calls are tracked.
        if (!callConnected) return
        // 1 for a user hang-up and 3 for an end message.
        val splitTimes = if (hangUp) 1 else 3
        val connectType = if (isCallTypeTwo(fromMatch)) 7 else 5
        LinkFinishTrack(
            otherUid,
            model.liveId,
            splitTimes,
            connectType,
            from ?: ""
        ).send()
    }

    /**
     * 开始播流
     */
    private fun startPlay() {
        Logger.d("tryStartPlay():${model.pendingLink}".logMessage())
        // Without a peer link nothing plays.
        val pendingLink = model.pendingLink
        if (pendingLink != null) {
            // Any earlier player is released first, so only one player pulls the stream.
            videoPlayer?.let {
                it.setVideoSizeChangedListener(null)
                it.setRoomAuditNotifyListener(null)
                it.release()
                this.videoPlayer = null
            }
            // The new player starts with no display; the display is set below.
            val player = createVideoPlayer(application).apply {
                setDisplay(null as Surface?)
                setEventListener { }
                // model.linkState is used as the audio SID only when not negative.
                if (model.linkState >= 0) {
                    setAudioSID(model.linkState)
                }
                setVideoSizeChangedListener(videoSizeListener)
                setStreamUrl(pendingLink.draw, false)
                Logger.e("linklog", "VideoLinkOne2OneActivity 拉流 Url=" + pendingLink.draw)
                setRoomAuditNotifyListener(roomAuditListener)
            }
            this.videoPlayer = player
            // If the texture is already available, playback starts at once; otherwise the listener
            // below starts it.
            if (binding.linkOther.isAvailable) {
                videoPlayer?.setDisplay(obtainSurface())
                videoPlayer?.start()
                videoPlayer?.setAllVolume(1f)
                val tWidth = binding.linkOther.measuredWidth
                val tHeight = binding.linkOther.measuredHeight

                // 按 9:16 的比例计算画面高度
                val rWidth = tWidth
                // Example: width 1080 gives height 1080 * 16 / 9 = 1920.
                val rHeight = rWidth * 16 / 9
                adjustTextureSize2(tWidth, tHeight, rWidth, rHeight, binding.linkOther)
                centerTexture(binding.linkOtherGroup, binding.linkOther)
                binding.videoCallActions.isVisible = true
                binding.flHeart.isVisible = true
                binding.llTotalDuration.isVisible = UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0

            }
            // A later texture attaches the player, starts it if it is not playing and shows the
            // countdowns that should show.
            binding.linkOther.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    Logger.d("Drawer.onSurfaceTextureAvailable()-binding.linkOther:$surface，$width，$height".logMessage())
                    videoPlayer?.setDisplay(obtainSurface(surface))
                    if (videoPlayer?.isPlaying != true) {
                        videoPlayer?.start()
                        videoPlayer?.setAllVolume(1f)
                    }
                    // The same 9:16 size, taken from the new texture's width.
                    adjustTextureSize2(width, height, width, width * 16 / 9, binding.linkOther)
                    centerTexture(binding.linkOtherGroup, binding.linkOther)
                    binding.videoCallActions.isVisible = true
                    binding.flHeart.isVisible = true
                    binding.llTotalDuration.isVisible = UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0
                    if (binding.countChargeFemale.shouldShow()) {
                        binding.countChargeFemale.isVisible = true
                    }
                    if (binding.countChargeMale.shouldShow()) {
                        binding.countChargeMale.isVisible = true
                    }
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    Logger.d("Drawer.onSurfaceTextureDestroyed()-binding.linkOther:$surface".logMessage())
                    // The display is detached before the texture is released.
                    videoPlayer?.setDisplay(null as Surface?)
                    surface.release()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
            // While floating after an auto restart, playback goes to the float window view
            // instead.
            if (canAutoRestart) {
                videoPlayer?.setDisplay(linkVideoView.surfaceView)
                videoPlayer?.start()
                videoPlayer?.setAllVolume(1f)
            }
        }
    }

    /**
     * 获取Surface
     */
    private fun obtainSurface(surfaceTexture: SurfaceTexture? = null): Surface {
        // The previous Surface is released before a new one is made.
        surface?.release()
        surface = if (surfaceTexture != null) {
            Surface(surfaceTexture)
        } else {
            Surface(binding.linkOther.surfaceTexture)
        }
        return surface!!
    }

    /**
     * 开始推流
     */
    fun startSend() {
        Logger.d("tryStartSend():${model.link}".logMessage())
        // Without a self link nothing is sent.
        val link = model.link
        if (link != null) {
            // Push audio is not forced.
            SDKToolkit.setForcePushAudio(false)

            videoManager?.setEventListener(eventListener)
            videoManager?.setAudioEncodeType(1)
            // The slot and mix URL come from the self link.
            videoManager?.KronosSetDisPlaySlot(link.slot)
            videoManager?.startSend(link.mix, false)
            videoManager?.setVoiceGain(133)// 麦克风音量
            // setUseSpeaker(bool) 控制音频输出至外部扬声器或听筒  true 使用扬声器播放  false 使用听筒播放
            videoManager?.setUseSpeaker(!MeetLiveComponent.isHeadsetConnected(), true)
            // Live tools turn the model active and hide the avatar cover.
            if (fromLiveTools) {
                model.setActive(true)
                binding.linkMeAvatar.isVisible = false
                binding.linkMeTips.isVisible = false
            }
            // The picture flag is the inverse of model.isActive(), passed with the self avatar
            // path.
            videoManager?.setSendPicture(
                !model.isActive(),
                model.selfAvatarPath,
                null
            )
            // Sends event 4096 to the lazy listener, which stamps the connect time once and
            // reports it.
            event.onVideoEvent(4096)
            Logger.verbose("linklog", "VideoLinkOne2OneActivity 推流 Url=${link.mix}")
            Logger.verbose("linklog", "VideoLinkOne2OneActivity 推流 slot=${link.slot}")

            // While floating after an auto restart, live tools send from the float window view.
            if (canAutoRestart && fromLiveTools) {
                //如果是直播工具
                Logger.warn(
                    "VideoLinkOne2OneActivity",
                    "视频结束，悬浮窗中，setNewSurface:${linkVideoView.surfaceView}"
                )
                videoManager?.setNewSurface(linkVideoView.surfaceView)
            }
            Logger.e("linklog", "tryStartSend-fromLiveTools:${fromLiveTools} callConnect:$callConnected")
            // Applies any pending self texture size.
            fixSelfTextureSize()
        }
    }

    /**
     * 停止播流
     */
    private fun stopPlay() {
        Logger.d("tryStopPlay()".logMessage())
        // The player is unmuted before it stops.
        videoPlayer?.setAudioMute(false)
        if (videoPlayer?.isPlaying == true) {
            videoPlayer?.stop()
        }
    }

    /**
     * 停止推流
     */
    private fun stopSend() {
        Logger.d("tryStopSend()".logMessage())
        Logger.e("linklog", "VideoLinkOne2OneActivity stop 推流")
        videoManager?.setAudioMute(false)
        // The manager is unmuted before it stops sending.
        if (videoManager?.isSending == true) {
            videoManager?.stopSend()
        }
        // Communication mode, speaker, face detection, preview and surfaces are all torn down;
        // releaseMedia is the only caller.
        videoManager?.setZegoCommunicationMode(0)
        videoManager?.setUseSpeaker(!MeetLiveComponent.isHeadsetConnected(), false)
        videoManager?.setFaceDetectListener(null)
        // Stopped after face detection is removed.
        videoManager?.stopPreview()
        videoManager?.mGLSurface?.release()
        videoManager?.destroySurfaceView()
    }

    /**
     * 清空管道
     */
    fun releaseMedia() {
        Logger.d("tryRelease()".logMessage())
        // The player is released before the manager.
        stopPlay()
        videoPlayer?.setVideoSizeChangedListener(null)
        videoPlayer?.setRoomAuditNotifyListener(null)
        videoPlayer?.release()
        videoPlayer = null
        // Sending stops before the manager's final release and before the field is nulled.
        stopSend()
        videoManager?.finalRelease()
        videoManager?.release()
        videoManager = null
    }

    override fun shouldSecure(): Boolean {
        return true
    }

    /**
     * 其余状态更新
     */
    fun refreshWallet() {
        val selfUser = model.selfUser
        // Male users (gender 1) refresh their free trial and wallet; others do nothing.
        if (selfUser?.gender == 1) { // 如果是男性，刷新钱包
            Logger.error("test updateWallet")
            FreeManager.updateFreeTrial()
            WalletUtils.getWalletDetails()
        }
    }

    private var reconnectCount = 0

    private val frameTask by lazy {
        Runnable {
            launchSafely {
                loop@ while (linkActive) {
                    try {
                        if (frameQueue.isEmpty()) {
                            synchronized(frameQueue) {
                                (frameQueue as java.lang.Object).wait(50)
                            }
                            continue@loop
                        }
                        val buffer = frameQueue.poll() ?: continue@loop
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

    private val eventListener by lazy {
        VideoEvent.CallEventListener { eventType, message, extra ->
            if (isFinishing) return@CallEventListener
            Logger.i("VideoEvent someone out of box = $eventType")
            // An accepted request keeps its transaction id and starts a heartbeat loop.
            if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_REQUEST_ACCEPT) {
                linkTransactionId = extra
                binding.linkHangup.post(heartbeatTask)
            } else if (eventType == VideoEvent.TYPE_AUDIOCALL_OTHER_HANGUP) {
                // Ends through finishWithReason, which only acts for source 5.
                finishWithReason(getString(R.string.exit_video_call_decline_host) + ":" + message)
            } else if (eventType == VideoEvent.TYPE_AUDIOCALL_INFO) {
                // Messages that are not a JSON object are ignored.
                val body = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return@CallEventListener
                // The same message is also read as the charge configuration.
                countDownBean = Gson().fromJson(message, CountDownBean::class.java)
                when {
                    // An "isFull" key ends the call.
                    body.has("isFull") -> {
                        finishWithReason("进房客已满，无法连线")
                    }
                    else -> {
                        // Otherwise the countdown is worked out from the new configuration.
                        updateCountDownTimer()
                    }
                }
            } else if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_REQUEST_REJECT) {
                // Rejection ends with an empty toast.
                finishWithReason("")
            } else if (eventType == VideoEvent.TYPE_AUDIO_CALL_LINK_HANGUP) {
                finishWithReason("connection end: $eventType, hangup_uid: $message")
            } else if (BuildConfig.DEBUG) Logger.i("Unknown link tag -> $eventType")
        }
    }

    private var linkActive = false

    private var minimized = false

    fun useDefaultSetting(): Boolean = false

    class Launcher {

        /**
         * Starts without extras: a new instance reads uid 0 and source -1, so onCreate closes it,
         * and onNewIntent skips the transfer path because there are no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, VideoLinkOne2OneActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Carries all the keys onCreate reads.
         */
        fun startWithArgs(activity: Activity, other_uid: Int = 0, status: Int, from_match: Int = 1, call_type: Int = 0, liveId: String = "0") {
            val intent = Intent(activity, VideoLinkOne2OneActivity::class.java)
            intent.putExtra("other_uid", other_uid)
            intent.putExtra("status", status)
            intent.putExtra("from_match", from_match)
            intent.putExtra("call_type", call_type)
            intent.putExtra("self_live", liveId)
            // Marks the process as linking before the screen starts and clears the broadcast float
            // views.
            VideoLinkOne2OneActivity.setLinking(true)
            FloatWindowManager.removeViewsOfClass(LinkBroadcastView::class.java)
            activity.startActivity(intent)
        }
    }

    companion object {

        var linkActive = false

        var linkStarted = false

        var linkConnected = false

        var linkMinimized = false

        var linkFinishing = false

        val isVideoConnecting = MutableLiveData(false)


        /**
         * Set through setLiveToolsClosed. When true, a live-tools end closes the screen instead of
         * restarting.
         */
        var liveToolsCloseClick = false

        /**
         * Cleared in onResume. While it is true, startPlay and startSend draw to the float window.
         */
        var canAutoRestart = false

        val isVideoLinking = MutableLiveData(false)

        /**
         * The heartbeat repeats every 15 s.
         */
        private const val DELAY_HEARTBEAT_MILLIS = 1000 * 15L

        /**
         * Status 3, the connected state.
         */
        private const val CALL_STATE_VALID = 3

        /**
         * Process-wide flag for the one-time charge-end guide.
         */
        var audioMuted = false

        @JvmField
        var linkReadyForM = false

        @JvmField
        var audioMutedForM = false


        /**
         * The same keys as the literals in Launcher.startWithArgs and isDifferentCall.
         */
        const val DATA_STATUS = "status"

        const val EXTRA_SELF_LIVE = "self_live"

        const val DATA_OTHER_UID = "other_uid"

        const val DATA_FROM_MATCH = "from_match"

        const val DATA_CALL_TYPE = "call_type"

        /**
         * The same value as the live-tools source checked by isCallTypeOne.
         */
        const val FROM_MATCH_BY_FRIEND_PUSH = 4

        /**
         * Backs linkingLiveData.
         */
        private val linkStatusLiveData = MutableLiveData<Boolean>()

        private var liveState = false

        private var linking = false

        private var waiting = false

        private var connecting = false

        /**
         * 开播点击悬浮消息，缩小到悬浮状态
         */
        fun minimizeToFloating() {
            // Only the current VideoLinkOne2OneActivity is minimised.
            val activity = AppStateComponent.currentActivity ?: return
            if (activity.isFinishing) return
            if (activity is VideoLinkOne2OneActivity) {
                Logger.keyEvent("开播点击悬浮消息，缩小到悬浮状态")
                activity.binding.remoteVideoLayout.performClick()
            }
        }

        /**
         * Toasts when a call is already in progress.
         */
        fun isLinkingAndNotify(): Boolean = isLinking().also {
            if (it) ToastUtil.showToastRes(R.string.already_linking_hint)
        }

        /**
         * BaseActivity.onResume calls this on every screen: while a call is held but not on
         * screen, the call screen comes back.
         */
        fun checkPendingLink(activity: BaseActivity) {
            if (activity !is VideoLinkOne2OneActivity) {
                restoreLinkActivity(activity)
            }
        }

        fun restoreLinkActivity(context: Context) {
            // A held call that is not floating comes back on screen.
            if (canRestoreLink()) {
                Launcher().start(context)
            }
        }

        fun notifyLinkEnded(reason: String) {
            // Only the current call screen ends, with the given reason.
            val activity = AppStateComponent.currentActivity ?: return
            if (activity.isFinishing) return
            if (activity is VideoLinkOne2OneActivity) {
                activity.finishWithReason(reason)
            }
        }

        val linkingLiveData: MutableLiveData<Boolean> get() = linkStatusLiveData

        fun isLinking() = linking

        fun isLiveOn() = liveState

        /** The call plays in the float window (made small: MinimizeClickListener sets linkMinimized). */
        fun isPlaying() = connecting || linkMinimized

        /**
         * True only while linking and not floating.
         */
        fun canRestoreLink() = isLinking() && !isPlaying()

        fun isRinging() = waiting

        /**
         * Synchronized on the companion. LiveData.setValue must run on the main thread.
         */
        fun setLinking(value: Boolean) = synchronized(this) {
            Logger.d("linking=${value}".formatLog())
            linking = value
            linkingLiveData.value = value
        }

        /**
         * Synchronized like setLinking.
         */
        fun setLiveToolsClosed(value: Boolean) = synchronized(this) {
            Logger.d("liveToolsCloseClick=${value}".formatLog())
            liveToolsCloseClick = value
        }

        fun setLiveState(isLive: Boolean) = synchronized(this) {
            Logger.keyEvent("set live state to $isLive")
            liveState = isLive
        }

        fun setWaiting(isWaiting: Boolean) {
            waiting = isWaiting
        }

        /**
         * With linkMinimized, this makes isPlaying true.
         */
        fun setConnecting(isConnecting: Boolean) {
            connecting = isConnecting
        }

        /**
         * Source 4, the live-tools path.
         */
        fun isCallTypeOne(type: Int) = type == 4

        /**
         * Source 5.
         */
        fun isCallTypeTwo(type: Int) = type == 5

        /** A call that a random match set up (its video.call.info is fetched after the match). */
        fun isFromMatch(type: Int) = type == 9
    }
}
