package com.galleza.moca.link

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Surface
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.AppConfigManager
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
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
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.link.model.VideoTransferMessage
import com.galleza.moca.link.track.LinkEnterTrack
import com.galleza.moca.link.track.VideoShowTrack
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.logMessage
import com.galleza.moca.util.requestWithLifecycle
import com.quavatro.ingkee.mechanism.network.Network
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.VideoPlayer
import lib.app.module.link.LinkTrackFactory
import app.link.track.send
import lib.app.module.link.util.merge
import app.date.NumberFormatter
import app.repository.query.live.observeIntimacy
import lib.app.base.ui.activity.config.StatusBarStyle
import lib.app.widget.guide.GuideHelper
import app.util2.DialogUtils
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StatusBarStyle(translucentSystemBars = true, darkStatusBar = false, fitSystemWindows = false)
class VideoLinkOne2OneActivity : BaseActivity() {

    companion object {
        /**
         * Companion state is shared by every instance of this screen and outlives any one of them,
         * so a new call sees flags left by the previous one.
         */
        val isVideoLinking = MutableLiveData(false)
        /**
         * Delay before the first heartbeat after a connect: 15 × 1000 = 15000 ms.
         */
        private const val DELAY_HEARTBEAT_MILLIS = 1000 * 15L
        /**
         * Used both as the link state passed to resetLinkState and as the model's callType once
         * connected.
         */
        private const val CALL_STATE_VALID = 3

        var canAutoRestart = false
        var audioMuted = false
        var liveToolsCloseClick = false
    }

    private val binding by lazy { ActivityVideoLinkOne2oneBinding.inflate(layoutInflater) }
    private lateinit var model: VideoLinkOne2OneModel

    private var otherUid = 0
    private var fromMatch = 0

    private val previewRect = Rect()
    private var videoManager: VideoManager? = null
    private var videoPlayer: VideoPlayer? = null
    private var giftWall: PGiftWall? = null
    private var timer: Timer? = null
    private var callConnected = false
    private var hangingUp = false
    private var fromLiveTools = false
    private var initialized = false
    private var surface: Surface? = null
    private var sendWidth = 0
    private var isAvatarShown = false
    private var durationSeconds = 0
    private var beautyLevel = 0
    private var frameWidth = 0
    private var linkState = 0
    private var callType = 0
    private var restartMatch = 0
    private var callState = 0
    private var stopStatusMessage: String? = null

    @SuppressLint("SetTextI18n")
    private fun observeLinkMessage(it: LinkMessage) {
        Logger.log(logMessage("observeLinkMessage():$it"))
        when (it) {
            is VideoCallCancelMessage,
            is VideoEndMessage, 
            is VideoCallRefuseMessage,
            is VideoCallTimeoutMessage -> {
                // Cancel, end, refuse and timeout all share one teardown path. Only the end
                // message also clears the connected state.
                Logger.info("VideoLinkOne2OneActivity", "视频结束-start")

                if (it is VideoCallCancelMessage) {
                    setLiveToolsClosed(it.singleEnd)
                }
                ToastUtil.showToastShort(it.content)
                var fromDeduction = false
                if (it is VideoEndMessage) {
                    trackLinkFinish(false, it.from)
                    // OR keeps the flag true once any earlier end message set it. A later
                    // non-timeout end never clears it.
                    isAvatarShown = isAvatarShown or it.isMatchTimeout
                    callConnected = false
                    // An end whose origin contains "deduction" takes the balance branch further
                    // down instead of the plain finish.
                    fromDeduction = it.from.contains("deduction")
                    initialized = false
                }
                // Drop the pending timeout first so it cannot fire after the call has already
                // ended.
                binding.linkHangup.removeCallbacks(timeoutTask)
                // A finishing or destroyed activity gets no teardown or restart here, only the log
                // line.
                if (isFinishing || isDestroyed) {
                    Logger.info("VideoLinkOne2OneActivity", "视频结束-isFinishing||isDestroyed")
                } else {
                    // Call type one keeps the screen open and goes back to the live-tools state,
                    // unless the user closed live tools.
                    if (isCallTypeOne(fromMatch) && !liveToolsCloseClick) {
                        Logger.info("VideoLinkOne2OneActivity", "视频结束，重新开始开播工具")
                        setLinkEnabled(true)
                        // The model is lateinit, so it can be missing if the end arrives before
                        // any link was set up.
                        if (this::model.isInitialized) {
                            // Stop the per-second timer so the duration counters stop advancing
                            // for the ended call.
                            timer?.cancel()
                            timer?.purge()
                            model.sendLinkState(callState, sendWidth)
                            model.resumeSending()
                            // Reset the live id to "0" and the sequence to 0 so the next request
                            // starts from a fresh link.
                            model.liveId = "0"
                            model.sequence.set(0L)
                            stopPlay()
                            videoPlayer?.setVideoSizeChangedListener(null)
                            videoPlayer?.setRoomAuditNotifyListener(null)
                            // Detach the listeners before release so no callback reaches this
                            // activity from the released player.
                            videoPlayer?.release()
                            videoPlayer = null
                            model.pendingLink = null
                            // Stop sending only when actually sending. The event listener is
                            // cleared only in that case.
                            if (videoManager?.isSending == true) {
                                videoManager?.stopSend()
                                videoManager?.setEventListener(null)
                            }
                            model.link = null
                        }
                        // Relayout the texture views only when not hanging up. Otherwise the other
                        // party's group is just hidden.
                        if (!hangingUp) {
                            adjustTextureLayout()
                            clearBorder(binding.linkOtherGroup)
                        } else {
                            binding.linkOtherGroup.visibility = View.GONE
                        }
                        // Posted with no delay, unlike the 15 s delay used after a connect.
                        binding.linkHangup.post(heartbeatTask)
                        binding.liveToolsGroup.visibility = View.VISIBLE
                        binding.liveToolsFaceGroup.visibility = View.GONE
                        binding.liveToolsDurationContainer.visibility = View.VISIBLE
                        // The restart waits the configured step first. The activity may finish
                        // during the delay, so it is checked again before touching the model.
                        GlobalScope.launch(Dispatchers.Main) {
                            val liveToolsStep = AppConfigManager.liveToolsStep
                            Logger.info("VideoLinkOne2OneActivity", "视频结束，请求开播工具api delay:$liveToolsStep")
                            delay(liveToolsStep)
                            if (isFinishing || isDestroyed) {
                                return@launch
                            }
                            model.stopSending()
                            Logger.info("VideoLinkOne2OneActivity", "视频结束，请求开播工具api")
                            setPlaying(false)
                            durationSeconds = 0
                            initVideo()
                        }
                    } else {
                        // Balance-deduction ends have extra handling for users whose gender is 1.
                        // Every path in that block returns before the plain finish below.
                        if (fromDeduction) {
                            val userEntity = UserModelRepositoryGlue.currentGlue.user
                            if (userEntity?.gender == 1) {
                                // From match source 9, close without scheduling a new match.
                                if (fromMatch == 9) {
                                    restartMatch = 0
                                    finish()
                                } else {
                                    // audioMuted lives in the companion, so the guide opens at
                                    // most once until something resets it. The click then runs the
                                    // normal hang-up.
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
                        val userEntity = UserModelRepositoryGlue.currentGlue.user
                        // Users whose gender is 1 on match source 9 get restartMatch = 1 before
                        // closing.
                        if (userEntity?.gender == 1 && fromMatch == 9) {
                            Logger.info("VideoLinkOne2OneActivity", "男用户 - 稍后重新开启随机匹配~")
                            restartMatch = 1
                        }
                        finish()
                    }
                }
            }
            is LinkFeeDeductionMessage -> {
                refreshWallet()
            }
            is LinkAlertMessage -> {
                // Blank content shows no dialog.
                if (!it.content.isBlank()) {
                    val notifyDialog = IkAlertDialog.Builder(this)
                    // The dialog cannot be cancelled, so only the button closes it.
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
                // Link controls are enabled only for call type one when the message marks live
                // tools as 1.
                setLinkEnabled(isCallTypeOne(fromMatch) && it.liveTools == 1)
                // Clear the initialized flag only if not yet connected. A link message during a
                // running call keeps it.
                if (!this.callConnected) {
                    initialized = false
                }
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallLinkMessage-fromLiveTools:$fromLiveTools"
                )
                model.liveId = it.live
                model.slot = it.slot
                // The entry matching the current uid becomes the own link. The first other entry
                // becomes the pending peer.
                model.link = it.users.find { user ->
                    user.uid == UserManager.ins()
                        .uid
                }
                model.pendingLink = it.users.find { user ->
                    user.uid != UserManager.ins()
                        .uid
                }
                // With no other user in the list, the peer uid falls back to 0.
                otherUid = model.pendingLink?.uid ?: 0
                model.peerUid = otherUid
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallLinkMessage-tid:$otherUid model.other:${model.peerUid}"
                )
                // The state must be set before play and send start, since both follow the new
                // link.
                resetLinkState(CALL_STATE_VALID)
                startPlay()
                startSend()

                // Before the connect message both directions stay muted. VideoCallConnectMessage
                // unmutes them.
                if (!callConnected) {
                    binding.linkLinkingMessage.text = resources.getString(R.string.ga_calling_call)
                    videoPlayer?.setAudioMute(true)
                    videoManager?.setAudioMute(true)
                }
                binding.linkBarrage.visibility = View.VISIBLE
                binding.linkBarrage.post(delayedTask)
            }
            is VideoCallConnectMessage -> {
                Logger.verbose(
                    "VideoLinkOne2OneActivity",
                    "observeLinkMessage-VideoCallConnectMessage-fromLiveTools:$fromLiveTools"
                )
                // The show track is sent only for call type one with a live player, and only when
                // the own gender is 0.
                if (isCallTypeOne(fromMatch) && videoPlayer != null) {
                    if (model.selfUser?.gender == 0) {
                        VideoShowTrack(
                            model.peerUser?.uid.toString(),
                            model.peerUser?.gender ?: 1,
                            "live",
                            LinkAlertManager.getMeta()
                        ).send()
                        LinkTrackFactory.create(this).report()
                    }
                }
                videoPlayer?.setAudioMute(false)
                videoManager?.setAudioMute(false)
                binding.textureVideoView.apply {
                    visibility = View.GONE
                    stopPlayback()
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
                callConnected = true
                showFloatingLiveGuide()
                Logger.log(logMessage("fromMatch=$fromMatch"))
                durationSeconds = 0
                // Cancel any earlier timer before making a new one, so only one task ever
                // increments the counters.
                timer?.cancel()
                timer?.purge()
                timer = Timer()
                initialized = true
                binding.ivFreeCall.visibility = View.GONE
                // Ticks once per second after a 1 s delay. The counters are changed on the timer
                // thread and shown via runOnUiThread.
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // The task cancels itself once the activity ends, so it does not keep
                        // running after the screen is gone.
                        if (isFinishing || isDestroyed) {
                            this.cancel()
                            return
                        }
                        if (isAutoHangupEnabled() && !isCameraOpened() && isMediaReady()
                            && videoPlayer?.isPlaying == true
                            && videoManager?.isSending == true
                        ) {
                            // Call duration advances only while auto hang-up is on, the camera is
                            // closed, media is ready, and both play and send are active.
                            durationSeconds = durationSeconds + 1
                        }
                        if (binding.liveToolsFaceGroup.visibility != View.VISIBLE) {
                            if (isCallTypeOne(fromMatch) && Network.isNetworkAvailable(this@VideoLinkOne2OneActivity)) {
                                // The live-tools duration counts only while the face group is
                                // hidden and the network is available.
                                beautyLevel = beautyLevel + 1
                            }
                        }
                        if (isAutoHangupEnabled() && binding.liveToolsFaceGroup.visibility == View.VISIBLE) {
                            if (isCallTypeOne(fromMatch)) {
                                // Counts seconds while the face group is showing and auto hang-up
                                // is on.
                                frameWidth = frameWidth + 1
                            }
                        }
                        if (binding.liveToolsNoFaceTime.visibility == View.VISIBLE) {
                            if (isCallTypeOne(fromMatch)) {
                                // Counts down while the no-face time is visible. It can go below
                                // zero here and is clamped on the UI thread.
                                linkState = linkState - 1
                            }
                        }

                        runOnUiThread {
                            // Hours appear only from 3600 s on. For example, 3725 gives "01:02:05"
                            // and 125 gives "02:05".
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
                            // Never shows a negative remaining time. For example, −1 becomes 0 and
                            // is shown as " 0s".
                            if (linkState < 0) {
                                linkState = 0
                            }
                            binding.liveToolsNoFaceTime.text =
                                " ${linkState}s"
                        }
                    }
                }, 1000, 1000)
                // The first heartbeat goes out 15 s after connecting.
                binding.linkOtherGroup.postDelayed(
                    heartbeatTask,
                    DELAY_HEARTBEAT_MILLIS
                )
                // The bad-quality hint stays hidden while the forbid view is visible, even if
                // quality is bad.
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
                model.callType = CALL_STATE_VALID
                send(
                    LinkEnterTrack(
                        otherUid,
                        model.linkId,
                        0,
                        if (isCallTypeTwo(fromMatch)) 7 else 5
                    )
                )
                if (!fromLiveTools) {
                    initCountDownTip()
                    queryCountDownData()
                    binding.linkOtherGroup.visibility = View.VISIBLE
                    // For a normal call, relayout only while hanging up and when auto restart is
                    // off. The live-tools branch does the opposite check.
                    if (hangingUp && !canAutoRestart) {
                        adjustTextureLayout()
                    }
                    stopStatusMessage = "stop call on normal"
                    // A connected normal call cancels any pending reconnect.
                    binding.liveToolsClose.removeCallbacks(reconnectTask)
                } else {
                    if (!hangingUp) {
                        adjustTextureLayout()
                    }
                }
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

                binding.llTotalDuration.visibility =
                    if (!fromLiveTools
                        && UserModelRepositoryGlue.currentGlue.cachedUser?.gender == 0
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (fromLiveTools) {
                    // The face-detect rectangle is taken in window coordinates from the border
                    // view's position and size.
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
                if (fromLiveTools) {
                    model.resetSequence()
                } else {
                    // Total duration uses the same format as the timer. For example, 59 gives
                    // "00:59".
                    binding.totalDuration.text = (it.videoDuration).run {
                        if (this / 3600 > 0) {
                            String.format("%02d:%02d:%02d", this / 3600, (this / 60) % 60, this % 60)
                        } else {
                            String.format("%02d:%02d", (this / 60) % 60, this % 60)
                        }
                    }
                }

                // Own gender 0 shows the points field with the short formatter. Others show the
                // value field with the compact formatter and another icon.
                if (UserModelRepositoryGlue.currentGlue.cachedUser?.gender == 0) {
                    UserModelRepositoryGlue.currentGlue.observeIntimacy(
                        otherUid,
                        this@VideoLinkOne2OneActivity,
                        object : Observer<UserIntimacyWrapper> {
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
                    UserModelRepositoryGlue.currentGlue.observeIntimacy(
                        otherUid,
                        this@VideoLinkOne2OneActivity,
                        object : Observer<UserIntimacyWrapper> {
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
                requestWithLifecycle(
                    this,
                    LinkApiService::class.java,
                    {
                        tips()
                    },
                    {
                        // An empty or null list only logs an error and leaves the current messages
                        // in place.
                        if (it.data.isNullOrEmpty()) {
                            Logger.error("[VideoLinkOne2One]获取系统公屏消息为空")
                        } else {
                            binding.broadcastMessageList.setMessages(it.data!!)
                        }
                    }
                )
            }
            is VideoLinkChangeMessage -> {
                // For the peer, merge into the existing pending link. If there is none, adopt the
                // new entry and start playing it.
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
                    // For self with an existing link and a video manager, merge and restart
                    // sending with the new mix. Without a manager, the link is replaced and a full
                    // send starts.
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
                // A duration of zero or less refreshes the wallet and tips. A positive value
                // starts a countdown of that many seconds.
                if (it.duration <= 0) {
                    refreshWallet()
                    updateChargeTips()
                } else {
                    showChargeCountDown(it.duration)
                }
            }
            is VideoTransferMessage -> {
                Logger.debug("VideoLinkOne2OneActivity", "视频转接, 对方id > ${it.transferUid}")
                // Peer, source and call type are replaced before teardown, so the charge tips and
                // model use the transferred call.
                otherUid = it.transferUid
                fromMatch = it.callFrom
                callType = it.callType
                updateChargeTips()

                binding.linkHangup.removeCallbacks(timeoutTask)
                // The timeout is removed even when the activity is ending. Everything after that
                // is skipped.
                if (isFinishing || isDestroyed) return
                setLinkEnabled(false)
                // An existing model is reset and pointed at the new peer. Otherwise a new model is
                // created and subscribed to this same handler.
                if (this::model.isInitialized) {
                    timer?.cancel()
                    timer?.purge()
                    model.sendLinkState(callState, sendWidth)
                    model.resumeSending()
                    model.liveId = "0"
                    model.sequence.set(0L)
                    stopPlay()
                    videoPlayer?.setVideoSizeChangedListener(null)
                    videoPlayer?.setRoomAuditNotifyListener(null)
                    videoPlayer?.release()
                    videoPlayer = null
                    model.pendingLink = null
                    if (videoManager?.isSending == true) {
                        videoManager?.stopSend()
                        videoManager?.setEventListener(null)
                    }
                    model.link = null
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

                // The view changes run on the main dispatcher after the model reset above.
                GlobalScope.launch(Dispatchers.Main) {
                    binding.apply {
                        // If the camera-check avatar was visible, hide it and show the guide for
                        // the mute, hang-up and switch-media views.
                        if (ivAvatarCheckCamera.visibility == View.VISIBLE) {
                            ivAvatarCheckCamera.visibility = View.GONE
                            GuideHelper(this@VideoLinkOne2OneActivity)
                                .push(linkingMuteCue, 200F)
                                .push(linkHangup, 30F)
                                .push(linkingSwitchMedia, 30F)
                                .requestToShow(false)
                        }

                        linkingAvatar.reset()

                        // The relayout runs after 50 ms instead of right away.
                        linkOtherGroup.postDelayed({ adjustTextureLayout() }, 50)

                        clearBorder(linkOtherGroup)

                        linkMessage.text =
                            resources.getString(R.string.ga_transfer_call)
                    }
                }
            }
        }
    }
}
