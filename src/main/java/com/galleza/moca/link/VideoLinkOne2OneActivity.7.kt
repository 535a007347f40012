package com.galleza.moca.link

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.galleza.guideview.model.HighLight
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.formatLog
import com.galleza.moca.link.http.CountDownBean
import com.galleza.moca.link.http.VideoPermissionBean
import com.galleza.moca.link.http.VideoPersonBean
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.launchRequest
import com.cynorex.network.RetrofitManager
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.zego.ZegoKeeper
import app.link.call.api.CallingPermissionApi
import app.link.call.api.SingleStartApi
import app.link.call.request.CallingRepository
import lib.app.feature.network.ResponseMapper
import lib.app.guide.Guide
import lib.app.guide.page.GuidePage
import lib.app.guide.page.RelativeGuide
import lib.app.base.ui.activity.config.StatusBarStyle
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager

@StatusBarStyle(translucentSystemBars = true, fitSystemWindows = false, darkStatusBar = false)
class VideoLinkOne2OneActivity : BaseActivity() {

    private var fromMatch: Int = -2
    private var callId: Int = 0
    private var otherUid: Int = 0

    private var hasStartLiveTools = false
    private var needFixSelfTexture = false
    private var selfTextureWidth = 0
    private var selfTextureHeight = 0
    private var fromLiveTools: Boolean = false
    private var hangingUp = false
    private var isFreeCall = false
    private var countDownBean: CountDownBean? = null
    private var callDuration = 0
    private var callConnect = false
    private var otherVideoUrl: String? = null

    private val binding by lazy { ActivityVideoLinkOne2oneBinding.inflate(layoutInflater) }

    companion object {
        val isVideoLinking = MutableLiveData(false)
    }

    fun apiStartLiveTools() {
        Logger.info("VideoLinkOne2OneActivity", "apiStartLiveTools start ,hasStartliveTools=$hasStartLiveTools")
        // hasStartLiveTools is set before the request, so a second call while one is in flight, or
        // after it failed, does nothing.
        if (!isDestroyed && !isFinishing && !hasStartLiveTools) {
            hasStartLiveTools = true
            launchRequest(
                SingleStartApi::class.java,
                { it.startLiveTools() },
                {
                    // The callback can arrive after the screen is closed; view access and hangup
                    // are skipped then.
                    if (!isDestroyed && !isFinishing) {
                        if (it.code == 0) {
                            ToastUtil.showToast(resources.getString(2131821070))
                            liveDuration = it.data?.liveDuration ?: 0
                            limitDuration = it.data?.limitDuration ?: 30
                            leftLimitDuration = it.data?.limitDuration ?: 30
                            // These fixed values overwrite the server limits assigned just above,
                            // so limitDuration and leftLimitDuration are always 30 here.
                            limitDuration = 30
                            leftLimitDuration = 30
                            elapsedSeconds = 0
                            // The running duration ticker is stopped so elapsedSeconds restarts
                            // from zero with the new counts.
                            binding.linkHangup.removeCallbacks(durationRunnable)
                            // liveDuration is in seconds. For example, 3725 shows as 01:02:05, and
                            // 125 shows as 02:05 without an hour field.
                            val hours = liveDuration / 3600
                            val minutes = liveDuration / 60 % 60
                            val seconds = liveDuration % 60
                            binding.liveToolsDuration.text = if (hours > 0) {
                                String.format("%02d:%02d:%02d", hours, minutes, seconds)
                            } else {
                                String.format("%02d:%02d", minutes, seconds)
                            }
                        } else {
                            ToastUtil.showToast(resources.getString(2131821069))
                            Logger.log("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u5f00\u64ad\u5931\u8d2501")
                            // A failed start ends the call through the same path as a user tap on
                            // hangup.
                            binding.linkHangup.performClick()
                        }
                    }
                },
                mapper = ResponseMapper { it },
                onError = {
                    if (!isDestroyed && !isFinishing) {
                        ToastUtil.showToast(resources.getString(2131821069))
                        setStartLiveFailed(true)
                        Logger.log("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u7ed3\u675f\u5f00\u64ad02")
                        binding.linkHangup.performClick()
                    }
                }
            )
        }
    }

    // 新的Intent是否指向另一通呼叫
    fun isDifferentCall(intent: Intent): Boolean {
        var different = false
        // Both extras must be present. If either is missing, the intent is treated as the same
        // call.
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
            // Billed in whole units: gold / costUnit units plus one, each worth 60 s, minus the
            // seconds already used in the current minute. For example, gold 25, costUnit 10,
            // callDuration 130 gives (2 + 1) * 60 - 10 = 170. costUnit of zero throws.
            val second = (gold / bean.costUnit + 1) * 60 - callDuration % 60
            Logger.log("calCountDown second = $second")
            updateCountDown(second)
            showCountCharge(second)
        }
    }

    fun showCountCharge(second: Int?) {
        val entity = UserModelRepositoryGlue.currentGlue().getUser()
        // Only one counter is started: male when gender is 1, female when gender is 0. A counter
        // that is already running is not restarted.
        if (entity != null && entity.gender == 1 && !binding.countChargeMale.isCounting()) {
            binding.countChargeMale.reset()
            binding.countChargeMale.visibility = View.VISIBLE
            binding.countChargeMale.start(second)
        } else {
            val entity1 = UserModelRepositoryGlue.currentGlue().getUser()
            if (entity1 != null && entity1.gender == 0 && !binding.countChargeFemale.isCounting()) {
                binding.countChargeFemale.reset()
                binding.countChargeFemale.visibility = View.VISIBLE
                binding.countChargeFemale.start(second)
            }
        }
    }

    // 两个矩形相交部分的面积，不相交时为0
    fun calcOverlapArea(rect1: Rect, rect2: Rect): Int {
        var area = 0
        // An empty rect never overlaps, which avoids negative widths from inverted rects.
        if (!rect1.isEmpty && !rect2.isEmpty) {
            // Edge contact counts as intersecting, but the width or height product is then zero,
            // so touching rects give area 0.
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
        // In live-tools mode the regular call controls stay hidden.
        if (fromLiveTools) {
            Logger.debug(
                "VideoLinkOne2OneActivity",
                "showFeatureIcons is \u5f00\u5de5\u5de5\u5177\uff0c\u4e0d\u5c55\u793a\u5176\u4ed6\u7684\u975e\u5f00\u64ad\u5de5\u5177\u7684\u6309\u94ae"
            )
            return
        }
        // The pending hide is cancelled first so repeated taps restart the full 15 s window
        // instead of hiding early.
        binding.linkOtherGroup.removeCallbacks(hideIconsRunnable)
        binding.linkingSwitchMedia.visibility = View.VISIBLE
        binding.linkHangup.visibility = View.GONE
        binding.linkingSwitchCamera.visibility = View.VISIBLE
        binding.linkingDuration.visibility = View.VISIBLE
        binding.linkingBeautySetting.visibility = View.VISIBLE
        // Gifts are only offered once the call is connected.
        binding.linkingGiftBox.visibility = if (!callConnect) View.GONE else View.VISIBLE
        binding.videoCallActions.visibility = View.VISIBLE
        binding.flHeart.visibility = View.VISIBLE
        val entity = UserModelRepositoryGlue.currentGlue().getLocalUser()
        binding.llTotalDuration.visibility =
            if (entity != null && entity.gender == 0) View.VISIBLE else View.GONE
        if (binding.countChargeFemale.isCounting()) {
            binding.countChargeFemale.visibility = View.VISIBLE
        }
        if (binding.countChargeMale.isCounting()) {
            binding.countChargeMale.visibility = View.VISIBLE
        }
        binding.videoBottomBg.visibility = View.VISIBLE
        // 15秒后自动隐藏
        binding.linkOtherGroup.postDelayed(hideIconsRunnable, 15000L)
        binding.broadcastMessageList.visibility = View.VISIBLE
        binding.liveToolsGroup.visibility = View.GONE
        binding.liveToolsFaceGroup.visibility = View.GONE
        binding.liveToolsDurationContainer.visibility = View.GONE
    }

    fun adjustTextureLayout() {
        // 交换两个视图的大小配置
        val meGroupParams = binding.linkMeGroup.layoutParams
        binding.linkMeGroup.layoutParams = binding.linkOtherGroup.layoutParams
        // 9:16 portrait width from the height. For example, 1280 gives 720.
        binding.linkMe.layoutParams.width = binding.linkOtherGroup.measuredHeight * 9 / 16
        binding.linkMe.layoutParams.height = binding.linkOtherGroup.measuredHeight
        binding.linkOtherGroup.layoutParams = meGroupParams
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
        // hangingUp acts here as the toggle for which window is in front; it flips at the end of
        // every call.
        if (hangingUp) {
            // 切换大小窗体，决定谁显示border，以此为准
            (binding.linkOtherGroup.parent as ViewGroup).let { root ->
                root.removeView(binding.linkOtherGroup)
                // Index 0 puts the other view at the back, so it becomes the full-size background.
                root.addView(binding.linkOtherGroup, 0)
            }
            applyBorder(binding.linkMeGroup)
            clearBorder(binding.linkOtherGroup)
        } else {
            val otherGroup = binding.linkOtherGroup
            (binding.linkOtherGroup.parent as ViewGroup).let { root ->
                root.removeView(otherGroup)
                // The other view is placed directly above the local view so the small window is
                // drawn on top.
                root.addView(otherGroup, root.indexOfChild(binding.linkMeGroup) + 1)
            }
            applyBorder(otherGroup)
            clearBorder(binding.linkMeGroup)
        }
        // Every swap reverses the state, so two calls restore the original layout.
        hangingUp = !hangingUp

    }

    // 显示引导层
    fun showFloatingLiveGuide() {
        val builder = Guide.with(this)
        with(builder) {
            setLabel("video_page_guide_1")
            setAnchor(binding.guideContainer)
            // The guide shows only once for this label.
            setShowCounts(1)
        }
        val highlightOptions = GuidePage.newInstance().apply {
            addHighLight(
                binding.floatingLiveButton,
                HighLight.Shape.CIRCLE,
                22.dpToPx(),
                object : RelativeGuide(R.layout.layout_tips_link_bottom, Gravity.BOTTOM, 0.dpToPx()) {}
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
        // Media is released before the SDKs are torn down.
        releaseMedia()
        VideoManager.stopSDKLog()
        ZegoKeeper.releaseZegoSDK()
    }

    fun refreshFreeCall() {
        // The icon reflects the cached state first; the refresh then updates it.
        binding.ivFreeCall.visibility =
            if (FreeManager.freeCallState.value == true) View.VISIBLE else View.GONE
        FreeManager.refreshFreeCall()
    }

    fun exitWithNoPermission() {
        // Match calls are refused through the match path, and other calls report a refusal state.
        if (isFromMatch(fromMatch)) {
            CallingRepository.refuseMatch(this.otherUid, callId)
        } else {
            CallingRepository.reportCallingState(
                CallingRespCode.REFUSE.ordinal,
                1,
                "open_voice_permission"
            )
        }
        val genderMe = if (UserModelRepositoryGlue.currentGlue().getUser()?.gender == 1) {
            1
        } else {
            0
        }
        // Assumes the other side is the opposite gender; any gender other than 1 counts as 0 for
        // the local user, so the other side is then 1.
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
        // The result is ignored, and the screen closes whether or not the report succeeds.
        RetrofitManager.request(
            CallingPermissionApi::class.java,
            { it.reportVideoPermission(permissionBean) },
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
            // When there is no application instance, the path is null.
            val cacheUrl = InKeApplication.get(this@VideoLinkOne2OneActivity)?.getProxyUrl(videoUrl)
            this.setVideoPath(cacheUrl)
            setOnPreparedListener { mp ->
                mp.setLooping(true)
                mp.setVolume(0f, 0f)
                mp.start()
                binding.linkOtherForeground.visibility = View.GONE
            }
        }
    }

    fun fixSelfTextureSize() {
        // Runs at most once per needFixSelfTexture flag, and only for live-tools calls after they
        // connect.
        if (fromLiveTools && callConnect && needFixSelfTexture) {
            Logger.debug("texture", "fixSelfTextureSize-fromLiveTools:$fromLiveTools callConnect:$callConnect")
            needFixSelfTexture = false
            // The size is captured now, so later changes to the fields do not affect the delayed
            // resize.
            val size = selfTextureWidth to selfTextureHeight
            // The size is applied after 500 ms, presumably after other layout changes.
            // requestLayout is not called, so the new params only take effect on the next layout
            // pass.
            binding.linkMe.postDelayed({
                binding.linkMe.layoutParams.width = size.first
                binding.linkMe.layoutParams.height = size.second
            }, 500L)
            Logger.info("texture", "fixSelfTextureSize-fromLiveTools-newSize:$size")
        }
    }

}
