package com.galleza.moca.link

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.link.bean.GiftBubbleBean
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.link.track.VideoMatchSendGiftSuccessTrack
import com.galleza.moca.link.view.CountDownTipViewFemale
import com.galleza.moca.link.view.CountDownTipViewMale
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.voice.component.MeetLiveComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.app.guide.helper.GuideHelper
import lib.app.stats.track.report.TrackReporter
import lib.app.base.ui.activity.config.StatusBarStyle
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger

@StatusBarStyle(fitSystemWindows = false, darkStatusBar = false, translucentSystemBars = true)
class VideoLinkOne2OneActivity : BaseActivity() {

    private var fpsTarget = 15
    private var fromMatch = 0
    private var fromLiveTools = false
    private var callConnected: Boolean = false
    private val createdAt = System.currentTimeMillis() // 记录页面创建时间
    private var giftWall: PGiftWall? = null
    private var dialogHelper: GuideHelper? = null

    private val beautySettingViewModel by lazy { ViewModelProvider(this).get(BeautySettingViewModel::class.java) }
    private val viewModel by lazy { ViewModelProvider(this).get(LinkOne2OneViewModel::class.java) }
    lateinit var model: VideoLinkOne2OneModel
    var appHeight = 0
    private val binding by lazy { ActivityVideoLinkOne2oneBinding.inflate(layoutInflater) }

    private var otherUid = 0
    private var callState = 0
    private var callType = 0

    private val previewRect = Rect()
    private val otherRect = Rect()
    private var floatOffset = 0f
    private var stopReason: String? = null

    private var beautyLevel = 0
    private var initialized = false
    private var textureReady = false
    private var cameraOn = false

    private var pendingState = 0
    private var giftPlay: PGiftPlay? = null

    private var surface: Surface? = null
    private var hangUpState = 0

    /**
     * Maps the entry code in fromMatch to a source label. Code 5 also depends on callType, and any
     * unlisted code yields an empty string.
     */
    fun getFromSource(): String {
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

    private fun createSurface(surfaceTexture: SurfaceTexture?): Surface {
        // A null texture falls back to the local preview view's SurfaceTexture.
        return Surface(surfaceTexture ?: binding.linkMe.surfaceTexture)
    }

    private fun updateChargeTips() {
        // Gender 1 hides and stops the male tip, and gender 0 the female tip. A null user or any
        // other value leaves both running.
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
        // The dismiss listener is cleared before dismissing, so closing the guide here does not
        // trigger its own dismiss callback.
        dialogHelper?.let {
            it.getGuideLayout()?.let {
                it.setOnGuideLayoutDismissListener(null)
                it.dismiss()
            }
        }
        // Clearing the helper makes further calls do nothing until a new guide is set.
        dialogHelper = null
    }

    private fun initCountDownTip() {
        binding.countChargeFemale.resetCountDown()
        binding.countChargeFemale.setCountDownTipViewListener(object : CountDownTipViewFemale.CountDownTipListener {
            override fun onCountDownTipEnd() {
            }

        })
        binding.countChargeMale.resetCountDown()
        binding.countChargeMale.setCountDownTipViewListener(object : CountDownTipViewMale.CountDownTipListener {
            override fun charge() {
                // After a successful charge, the charge tips are updated so a paid user stops
                // seeing the countdown.
                UserChargeDialog.show(this@VideoLinkOne2OneActivity, "3", onCharge = { updateChargeTips() })
            }

        })
    }

    private fun initRequests() {
        getWallet()
        startPhoneStateListener()
        beautySettingViewModel.reqConfig()
        viewModel.reqCopyWriteContent()
    }

    private fun initGift() {
        GiftResourceManager.requestGiftWallList()

        // Stops any earlier player before replacing it, so calling initGift again does not leave
        // an old animation running on spineView.
        giftPlay?.stopPlay()
        giftPlay = PGiftPlay(binding.spineView)
        binding.linkingGiftBox.setOnClickListener {
            // The gift box button toggles the wall between VISIBLE and GONE.
            binding.linkGiftWallView.visibility =
                if (binding.linkGiftWallView.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
        giftWall = PGiftWall(30000,
            binding.linkGiftWallView,
            binding.linkGiftWallView,
            { gift ->
                Logger.info("PGiftWall", "当前礼物墙的设置的liveId：${LinkAlertManager.linkModel?.liveId}")
                // Stamps each gift with model.liveId, not the LinkAlertManager value logged above.
                // If model is not yet assigned, this throws UninitializedPropertyAccessException.
                gift.liveId = model.liveId
            },
            {

                val manager = UserManager.ins()
                // Reports the send with our uid, the receiver, and the gift id and name, then
                // moves to the call result.
                TrackReporter.report(VideoMatchSendGiftSuccessTrack(manager.getUid().toString(), otherUid.toString(), it.msg.giftId.toString(), it.msg.giftName))
                jumpToCallResult()
            })
        // The receiver must be set before the wall is attached, so sends target otherUid. If
        // otherUid is still 0 at this point, that is the receiver used.
        giftWall?.setReceiverId(otherUid)
        binding.linkGiftWallView.setPGiftWall(giftWall)
        binding.linkGiftWallView.setBuzId(9)
        binding.linkGiftBubble.visibility = View.VISIBLE
        LinkAlertManager.receiveGiftMessage.observe(this) {
            if (it != null) {
                val receiveUserId = it.receiveUser?.id
                val sendUserId = it.sendUser?.id
                val gift = it.gift
                // Gift messages missing a receiver, sender or gift are dropped with no bubble and
                // no animation.
                if (receiveUserId == null || sendUserId == null || gift == null) {
                    return@observe
                }
                binding.linkGiftBubble.addBubble(GiftBubbleBean(receiveUserId, sendUserId, gift))
                giftPlay?.playGift(gift.toGiftBean())
            }
        }
    }

    private fun initLiveTools() {
        Logger.debug("VideoLinkOne2OneActivity", "initLiveTools-from:" + fromMatch + " callConnect:" + this.callConnected + " ")

        // Only calls opened from live tools go on to set up the tools UI. Every other entry
        // returns here.
        if (fromLiveTools.not()) {
            return
        }
        if (!callConnected) {
            adjustTextureLayout()
        }
        // Before a call opened from live tools connects, the other party's group stays INVISIBLE
        // so it keeps its layout space. Hang-up and media switch are hidden and the live-tools
        // group is shown. After connecting, these flip.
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
            FloatingController.show()
            FloatingController.sendLiveRoomInfo(LiveRoomInfo(getLiveId()))
        }
        binding.tvLiveBeautySetting.setOnClickListener {
            Logger.debug("VideoLinkOne2OneActivity", "click beautyClick")
            // 美颜
            viewModel.postValueEvent("beautyClick")
        }
        binding.liveToolsModelDialog.setOnClickListener {
            viewModel.postValueEvent("modelDialog")
        }
        // The launch is on GlobalScope, so the delayed onLiveToolsShown call is not tied to this
        // activity's lifecycle. It can still run after the page is gone.
        if (!callConnected) {
            // 未接通时延迟 500ms 再处理
            GlobalScope.launch(Dispatchers.Main) {
                delay(500L)
                onLiveToolsShown()
            }
        }
    }

    private fun observeLiveData() {
        MeetLiveComponent.earpieceMode.observe(this) { b ->
            b?.let {
                // Earpiece mode on means the speaker is turned off.
                videoManager?.setUseSpeaker(!it, true)
            }
        }
        beautySettingViewModel.userBeautyConfig.observe(this) { userBeautyConfig ->
            binding.beautyPanel.bind(beautySettingViewModel.getSettings(), userBeautyConfig, videoManager)
        }
    }

    companion object {
        private var liveToolsCloseClick = false
        private var canAutoRestart = false
    }
}
