package com.galleza.moca.link

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.formatLog
import com.galleza.moca.link.model.LinkDispatcher
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.link.model.VideoTransferMessage
import com.galleza.moca.link.track.VideoShowTrack
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.binding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.onClick
import com.galleza.moca.voice.component.MeetLiveComponent
import com.quavatro.meelivevideo.VideoManager
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import app.link.call.b
import app.repository.query.live.g
import i.p.c.k.a
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@lib.app.base.ui.activity.config.StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class VideoLinkOne2OneActivity : BaseActivity() {

    companion object {
        var liveToolsCloseClick = false

        var audioMuted = false
        const val DATA_STATUS = "status"
        const val EXTRA_SELF_LIVE = "self_live"
        const val DATA_OTHER_UID = "other_uid"
        const val DATA_FROM_MATCH = "from_match"
        const val DATA_CALL_TYPE = "call_type"

        const val FROM_MATCH_BY_FRIEND_PUSH = 4
    }

    private val binding: ActivityVideoLinkOne2oneBinding by binding()

    private val beautySettingViewModel: BeautySettingViewModel by lazy {
        createViewModel<BeautySettingViewModel>(mBeautySetting = BeautySetting.LINK_VIDEO)
    }

    private lateinit var model: VideoLinkOne2OneModel
    private var fromMatch: Int = -1
    private var callType: Int = 1
    private var otherUid = 0
    private var callState = 0

    private var timer: Timer? = null

    private var glassType: Int = 0

    private var callConnected = false

    private var beautyLevel = 0
    private var frameWidth = 0
    private var hasStartedLiveTools = false
    private var durationSeconds = 0
    private var appHeight = 0
    private var isAvatarShown = false
    private var giftWall: PGiftWall? = null
    private var giftPlay: PGiftPlay? = null
    private var fromLiveTools = false
    private val otherRect = Rect()
    private var animator: ObjectAnimator? = null
    private var videoManager: VideoManager? = null
    private var guideHelper: i.j.b.b.d? = null
    private var pendingCount = 0
    private var delayCount = -1
    private var liveId: String = ""
    private var isPaused = false
    private var isSwitching = true
    private var needDisconnect = true

    fun finishWithReason(reason: String?) {
        // Cleanup and finish run only for this call type; for others the call is ignored and the
        // screen stays open.
        if (isCallTypeTwo(fromMatch)) {
            // The model may not exist when onCreate finished early, so the ringtone is stopped
            // only if it was created.
            if (::model.isInitialized) {
                model.stopRingtone()
            }
            i.j.d.n1.g.d.a()
            i.p.c.f.a.d.b.c(reason)
            binding.link3Off.removeCallbacks(delayedTask)
            i.j.d.n1.k.e.f(otherUid, callType)
            finish()
        }
    }

    override fun onBackPressed() {
        if (binding.beautySettingView.visibility == View.VISIBLE) {
            binding.beautySettingView.cancelBtb(beautySettingViewModel)
        } else {
            setLiveToolsClosed(fromLiveTools)
            a.k("触发挂断点击 >>> 通过返回操作")
            // Back outside the beauty panel goes through the same path as the hang-up button
            // rather than finishing directly.
            binding.link3Off.performClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        durationSeconds = ScreenUtils.getScreenHeight()
        appHeight = ScreenUtils.getAppScreenWidth()
        setLiveToolsClosed(false)
        // Status bar styling is optional; a failure must not stop the call screen from starting.
        try {
            ImmersionBar.with(this).apply {
                statusBarColor(R.color.black)
                statusBarDarkFont(false)
                init()
            }
        } catch (e: Exception) {
            // ignored
        }
        // Portrait is not forced on Android 8.0 (API 26), where requesting a fixed orientation can
        // throw for translucent activities.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.videoLinkToFloat.onClick {
            moveTaskToBack(true)
        }
        binding.videoLinkClose.onClick {
            binding.linkMeAvatarLayout.visibility = View.GONE
            isAvatarShown = true
        }
        val bottomSpace = binding.linkingBottomSpace
        val layoutParams = bottomSpace.layoutParams as ViewGroup.LayoutParams
        // Bottom space is 56 dp minus the gap between the two screen heights, but never below 25
        // dp; e.g. a 40 dp gap still leaves 25 dp, not 16.
        layoutParams.height = (dpToPx(56) - (ScreenUtils.getScreenHeight() - ScreenUtils.getAppScreenHeight())).coerceAtLeast(dpToPx(25))
        bottomSpace.layoutParams = layoutParams
        otherUid = intent.getIntExtra(DATA_OTHER_UID, 0)
        fromMatch = intent.getIntExtra(DATA_FROM_MATCH, -1)
        callType = intent.getIntExtra(DATA_CALL_TYPE, -1)
        val selfLive = intent.getStringExtra(EXTRA_SELF_LIVE) ?: "0"
        // A missing or non-positive peer uid is tolerated only for a friend-push launch; any other
        // launch without a peer finishes at once and skips all setup below, so model stays
        // uninitialized and later code must check isInitialized.
        if (otherUid <= 0 && fromMatch != FROM_MATCH_BY_FRIEND_PUSH) {
            a.q("VideoLinkOne2OneActivity-onCreate-tid:$otherUid do finish action")
            finish()
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            val status = intent.getIntExtra(DATA_STATUS, 1)
            // Status 1 is the outgoing-call state: it enables linking for this call type and
            // triggers the signal to the peer below.
            model = VideoLinkOne2OneModel(this, otherUid, status).apply {
                subscribe(this@VideoLinkOne2OneActivity::observeLinkMessage)
                // Sending is paused while the call screen is up and resumed in onDestroy.
                stopSending()
            }
            setLinkEnabled(isCallTypeOne(fromMatch) && status == 1)
            a.p("VideoLinkOne2OneActivity", "onCreate-fromLiveTools:$fromLiveTools")
            if (!fromLiveTools) {
                val glue = UserModelRepositoryGlue.of(otherUid)
                glue.invalidateUser()
                g(glue, this, Observer {
                    val gender = model.peerUser?.gender ?: 0
                    linkVideoView.otherAccompanyView.refresh(it?.isWaiter == true, gender)
                })
            }
            WalletUtils.goldLiveData.observe(this, Observer {
                binding.link3CoinsTv.text = WalletUtils.goldDigit
            })

            model.selfUser?.let { self ->
                if (self.gender == 0) {
                    binding.linkMeAvatarTipTv.setText(R.string.moca_ilive_moca_007)
                } else {
                    binding.linkMeAvatarTipTv.setText(R.string.moca_ilive_moca_006)
                }
                binding.linkMeAvatar.loadAvatar(self.portrait, self.gender)
                linkVideoView.avatarView.loadAvatar(self.portrait, self.gender)
                model.avatarPath
            }

            binding.linkOtherGroup.layoutParams.also { param ->
                param.width = ScreenUtils.getAppScreenWidth()
                param.height = ScreenUtils.getScreenHeight()
            }

            initViewWithStatus(model.callType, true, selfLive)
            // When permissions are denied the video is still started, so the call proceeds without
            // them rather than closing.
            b(
                this,
                listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                { refreshState() },
                { denied: List<String> ->
                    a.f("VideoPermission, 未获取权限: $denied")
                    startVideo()
                },
                i.p.c.f.b.c.j(R.string.permission_tips1)
            )

            // The call signal is sent only for a new outgoing call opened directly, and not if the
            // activity is already closing.
            if (status == 1 && !fromLiveTools && !isDestroyed && !isFinishing) {
                model.sendSignal(otherUid)
            }
            // 连麦打点
            model.peerUser?.let { peer ->
                val gender = peer.gender
                val source = fromSource
                // Calls opened from a live room are not tracked here.
                if (source != "live") {
                    VideoShowTrack(model.peerUser?.uid.toString(), gender, source, LinkAlertManager.alertSource).send()
                }
            }
        }
        MessageFloatViewManager.hideLinkView()
    }

    override fun onDestroy() {
        a.d(formatLog("onDestroy()"))
        // Linking is marked off before super.onDestroy so other components stop treating a call as
        // active.
        setLinking(false)
        super.onDestroy()
        RemarkManager.iLogMe.removeObservers(this)
        // All posted runnables are removed so none fires against a destroyed activity.
        binding.linkCurrency.removeCallbacks(timeoutTask)
        animator?.cancel()
        binding.link3Off.removeCallbacks(delayedTask)
        binding.linkOtherGroup.removeCallbacks(autoHangupRunnable)
        binding.unLinkTime.removeCallbacks(reconnectTask)
        timer?.cancel()
        timer?.purge()
        giftWall?.dismiss()
        giftPlay?.release()
        giftPlay = null
        stopPhoneStateListener()
        // The model is created only when onCreate passed the uid check, so every model call here
        // is guarded.
        if (::model.isInitialized) {
            i.j.d.g2.r.run {
                if (d(model.avatarPath)) {
                    c(model.avatarPath)
                }
            }
            model.stopRingtone()
            model.release()
            // Link state is sent after release and before sending resumes, so it reports the last
            // beauty level and frame width seen by this screen.
            model.sendLinkState(beautyLevel, frameWidth)
            model.resumeSending()
            model.glueCancel()
        }
        // The texture listener is cleared so the view stops calling back into this activity.
        binding.linkOther.surfaceTextureListener = null
        LinkAlertManager.alertLiveData.value = null

        MeetLiveComponent.meetLiveData.removeObservers(this)

        destroySDK()
        stopLinkMedia()
        showGenderHint()
        setLiveToolsClosed(false)
        setLinkEnabled(false)
        resumeMatchIfNeed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        a.c("VideoLinkOne2OneActivity", "onNewIntent()-callConnect:$callConnected")
        // A new call arriving while this screen is open hangs up the current link first, then
        // hands the new peer to the dispatcher instead of reusing this activity; needDisconnect is
        // cleared before the click so the hang-up path can tell a transfer from a user hang-up.
        if (intent != null && intent.extras != null && !fromLiveTools && isIntentChanged(intent)) {
            needDisconnect = false
            a.k("触发挂断点击 >>> 通过来电转接")
            binding.link3Off.performClick()
            // The intent is replaced only after the hang-up click, so the hang-up still sees the
            // old call's extras.
            setIntent(intent)
            val otherUid = intent.getIntExtra(DATA_OTHER_UID, -1)
            val fromMatch = intent.getIntExtra(DATA_FROM_MATCH, -1)
            intent.getIntExtra(DATA_STATUS, -1)
            val callType = intent.getIntExtra(DATA_CALL_TYPE, -1)
            LinkDispatcher.instance.post(VideoTransferMessage(otherUid, callType, fromMatch))
            return
        }
        if (!isFinishing && !isDestroyed) {
            if (fromLiveTools) {
                GlobalScope.launch(Dispatchers.Main) {
                    binding.linkOtherGroup.visibility = View.GONE
                    // Surfaces are reattached after a short wait when media and the texture are
                    // already ready, otherwise after a second, to give the texture view time to
                    // become available after returning to the front.
                    delay(if (isMediaReady() && binding.linkMe.isAvailable) 200L else 1000L)
                    if (binding.linkMe.isAvailable) {
                        a.c(
                            "VideoLinkOne2OneActivity",
                            "onNewIntent- mixer.setNewSurface:" + createPreviewSurface(binding.linkMe.surfaceTexture)
                        )
                        videoManager?.setNewSurface(createPreviewSurface(binding.linkMe.surfaceTexture))
                    }
                    if (isCameraOpened() && isMediaReady()) {
                        binding.linkOtherGroup.visibility = View.GONE
                    }
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    // Same wait as above, for the remote view: 200 ms when ready, 1000 ms
                    // otherwise.
                    delay(if (isMediaReady() && binding.linkOther.isAvailable) 200L else 1000L)
                    if (binding.linkOther.isAvailable) {
                        a.c(
                            "VideoLinkOne2OneActivity",
                            "onNewIntent- drawer.setDisplay:" + createSurface(binding.linkOther.surfaceTexture)
                        )
                        videoPlayer?.setDisplay(createSurface(binding.linkOther.surfaceTexture))
                    }
                    if (isMediaReady() && isHangingUp()) {
                        a.c("VideoLinkOne2OneActivity", "onNewIntent-changeTextureSize()")
                        changeTextureSize()
                    }
                }
            }
        }
    }

}
