package com.galleza.moca.link

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.core.view.isVisible
import app.autotrack.log.Logger
import app.link.call.request.CallingRepository
import app.link.track.send
import lib.app.base.ui.activity.config.StatusBarStyle
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.link.track.LinkFinishTrack
import com.galleza.moca.link.track.VideoClickTrack
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.logMessage
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.createVideoPlayer
import com.galleza.moca.voice.component.MeetLiveComponent
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.VideoPlayer
import com.quavatro.meelivevideo.utilities.SDKToolkit

/**
 * 一对一音视频
 */
@StatusBarStyle(
    darkStatusBar = false,
    fitSystemWindows = false,
    translucentSystemBars = true
)
class VideoLinkOne2OneActivity : BaseActivity() {

    private lateinit var model: VideoLinkOne2OneModel

    private var videoManager: VideoManager? = null

    private var videoPlayer: VideoPlayer? = null
    private var callState = 0

    private var otherUid = -1 // 对方id

    private var callConnected = false // 通话连接成功
    private var isAvatarShown = false

    private var giftWall: PGiftWall? = null // 打赏礼物
    var giftPlay: PGiftPlay? = null // 礼物播放

    private var beautyLevel = 0
    private var frameWidth = 0

    private var surface: Surface? = null

    var fromLiveTools = false //  是否由直播工具跳转过来

    private val linkViewModel: LinkOne2OneViewModel by lazy {
        getViewModel<LinkOne2OneViewModel>(container = model)
    }

    private val videoSizeListener: VideoEvent.VideoSizeChangedListener by lazy {
        object : VideoEvent.VideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                val texture = binding.linkOther
                adjustTextureSize2(texture.measuredWidth, texture.measuredHeight, width, height, texture)
            }
        }
    }

    var fromMatch = 0 //是否由随机匹配跳转过来
    var callType = 1
    var fpsLimit = 0

    private var stopReason: String? = null // 通话结束原因

    var reportedLink = false

    private var hangUpState = 0 // 挂断状态

    override fun onPause() {
        if (::model.isInitialized) {
            model.onPause()
        }
        super.onPause()
        giftPlay?.onPause()
        // The paused flag is set only when hangUpState is neither 0 nor 1; a hang-up that set it
        // to 1 leaves the floating message view unpaused.
        if (hangUpState != 0 && hangUpState != 1) {
            MessageFloatViewManager.setPaused(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::model.isInitialized) {
            model.onResume()
        }
        if (!fromLiveTools) {
            MessageFloatViewManager.setPaused(false)
        }
        // The background-to-foreground flag is cleared on every resume so a later startPlay or
        // startSend does not redirect output to the floating view.
        canAutoRestart = false
        // After a connected call that came from the live tools, the remote video group is hidden
        // when the page returns to the foreground.
        if (fromLiveTools && callConnected) {
            binding.linkOtherGroup.isVisible = false
        }
    }

    override fun onStop() {
        super.onStop()
        giftPlay?.onStop()
    }

    fun onLinkHangupClick() {
        model.peerUser?.let { peer ->
            VideoClickTrack(
                fromSource,
                "refuse",
                peer.gender,
                model.peerUser?.uid.toString(),
                callState,
                linkSrcInfo = LinkAlertManager.instance.linkSource
            ).send()
        }
        CallingRepository.stopCall(1)
        trackLinkFinish(true)

        Logger.trace("click binding.linkHangup,from:$fromMatch liveToolsCloseClick:$liveToolsCloseClick")
        // From the live tools the page stays open after hang-up and only reports the link state;
        // closing it requires liveToolsCloseClick.
        if (isCallTypeOne(fromMatch) && !liveToolsCloseClick) {
            Logger.trace("开播工具 click binding.linkHangup,不退出页面")
            model.sendLinkState(beautyLevel, frameWidth)
        } else {
            Logger.trace("click binding.linkHangup,退出页面")
            MeetLiveComponent.commandCallEnd.setValue(Pair(stopReason, fpsLimit))
            val user = UserModelRepositoryGlue.appConfig.user
            // hangUpState 1 marks a male user hanging up a random-match call (fromMatch 9), which
            // onPause uses to keep the floating view unpaused.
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
        // Duration is tracked only for calls that actually connected; hang-ups before connection
        // send nothing.
        if (!callConnected) return
        // A user hang-up reports 1, any other end reports 3.
        val splitTimes = if (hangUp) 1 else 3
        val connectType = if (isCallTypeTwo(fromMatch)) 7 else 5
        LinkFinishTrack(
            otherUid,
            model.sessionId,
            splitTimes,
            connectType,
            from
        ).send()
    }

    /**
     * 开始播流
     */
    private fun startPlay() {
        Logger.d("tryStartPlay():${model.getPendingLink()}".logMessage)
        val pendingLink = model.getPendingLink()
        if (pendingLink != null) {
            // Any previous player is detached from its listeners and released before a new one is
            // created, so only one player pulls the stream at a time.
            videoPlayer?.let {
                it.setVideoSizeChangedListener(null)
                it.setRoomAuditNotifyListener(null)
                it.release()
                this.videoPlayer = null
            }
            val player = application.createVideoPlayer().apply {
                // The player is created with no display; a Surface is attached only once the
                // TextureView or the floating view can supply one.
                setDisplay(null as Surface?)
                setEventListener { }
                // A negative linkState leaves the player's audio SID untouched.
                if (model.linkState >= 0) {
                    setAudioSID(model.linkState)
                }
                setVideoSizeChangedListener(videoSizeListener)
                setStreamUrl(pendingLink.draw, false)
                Logger.e("linklog", "VideoLinkOne2OneActivity 拉流 Url=" + pendingLink.draw)
                setRoomAuditNotifyListener(roomAuditListener)
            }
            this.videoPlayer = player
            // If the texture already exists, onSurfaceTextureAvailable will not fire for it, so
            // playback is started here directly; otherwise the listener set below starts it.
            if (binding.linkOther.isAvailable) {
                videoPlayer?.setDisplay(obtainSurface())
                videoPlayer?.start()
                videoPlayer?.setAllVolume(1f)
                val tWidth = binding.linkOther.measuredWidth
                val tHeight = binding.linkOther.measuredHeight

                // 按 9:16 的比例计算画面高度
                val rWidth = tWidth
                // Height is taken from width at 9:16, so a 720-wide texture gives 720 * 16 / 9 =
                // 1280; integer division truncates, so 1000 gives 1777.
                val rHeight = rWidth * 16 / 9
                adjustTextureSize2(tWidth, tHeight, rWidth, rHeight, binding.linkOther)
                centerTexture(binding.linkOtherGroup, binding.linkOther)
                binding.videoCallActions.isVisible = true
                binding.flHeart.isVisible = true
                binding.llTotalDuration.isVisible = UserModelRepositoryGlue.appConfig.cachedUser?.gender == 0

            }
            binding.linkOther.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    Logger.d("Drawer.onSurfaceTextureAvailable()-binding.linkOther:$surface，$width，$height".logMessage)
                    videoPlayer?.setDisplay(obtainSurface(surface))
                    // The player may already have started in the isAvailable branch above; this
                    // avoids a second start when the texture becomes available later.
                    if (videoPlayer?.isPlaying != true) {
                        videoPlayer?.start()
                        videoPlayer?.setAllVolume(1f)
                    }
                    adjustTextureSize2(width, height, width, width * 16 / 9, binding.linkOther)
                    centerTexture(binding.linkOtherGroup, binding.linkOther)
                    binding.videoCallActions.isVisible = true
                    binding.flHeart.isVisible = true
                    binding.llTotalDuration.isVisible = UserModelRepositoryGlue.appConfig.cachedUser?.gender == 0
                    if (binding.countChargeFemale.shouldShow()) {
                        binding.countChargeFemale.isVisible = true
                    }
                    if (binding.countChargeMale.shouldShow()) {
                        binding.countChargeMale.isVisible = true
                    }
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                }

                // Returning true tells TextureView the SurfaceTexture is ours to release, which is
                // why it is released here after the player's display is cleared.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    Logger.d("Drawer.onSurfaceTextureDestroyed()-binding.linkOther:$surface".logMessage)
                    // The display is detached before the texture is released so the player never
                    // renders into a released surface.
                    videoPlayer?.setDisplay(null as Surface?)
                    surface.release()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
            // When restarting from the background, playback goes to the floating view's surface
            // instead of the TextureView.
            if (canAutoRestart) {
                videoPlayer?.setDisplay(linkVideoView.getSurfaceView())
                videoPlayer?.start()
                videoPlayer?.setAllVolume(1f)
            }
        }
    }

    /**
     * 获取Surface
     */
    private fun obtainSurface(surfaceTexture: SurfaceTexture? = null): Surface {
        // Only one Surface is kept at a time; the previous one is released before a new one wraps
        // the current SurfaceTexture, so repeated calls do not leak.
        surface?.release()
        surface = if (surfaceTexture != null) {
            Surface(surfaceTexture)
        } else {
            Surface(binding.linkOther.surfaceTexture)
        }
        // The field was assigned just above on this thread, so the non-null assertion cannot fail
        // here.
        return surface!!
    }

    /**
     * 开始推流
     */
    fun startSend() {
        Logger.d("tryStartSend():${model.link}".logMessage)
        val link = model.link
        if (link != null) {
            SDKToolkit.setForcePushAudio(false)

            videoManager?.setEventListener(eventListener)
            videoManager?.setAudioEncodeType(1)
            videoManager?.KronosSetDisPlaySlot(link.slot)
            videoManager?.startSend(link.mix, false)
            videoManager?.setVoiceGain(133)// 麦克风音量
            // setUseSpeaker(bool) 控制音频输出至外部扬声器或听筒  true 使用扬声器播放  false 使用听筒播放
            videoManager?.setUseSpeaker(!MeetLiveComponent.commandAudioStatus, true)
            // From the live tools the local side is forced active and the avatar and tips are
            // hidden before the send picture is chosen below.
            if (fromLiveTools) {
                model.setActive(true)
                binding.linkMeAvatar.isVisible = false
                binding.linkMeTips.isVisible = false
            }
            // While the model is inactive a still picture from avatarPath is sent instead of
            // camera video.
            videoManager?.setSendPicture(
                !model.isActive,
                model.avatarPath,
                null
            )
            // The listener is fed event 4096 by hand right after sending starts, running its
            // handler without waiting for the manager.
            eventListener.onVideoEvent(4096)
            Logger.verbose("linklog", "VideoLinkOne2OneActivity 推流 Url=${link.mix}")
            Logger.verbose("linklog", "VideoLinkOne2OneActivity 推流 slot=${link.slot}")

            if (canAutoRestart && fromLiveTools) {
                //如果是直播工具
                Logger.warn(
                    "VideoLinkOne2OneActivity",
                    "视频结束，悬浮窗中，setNewSurface:${linkVideoView.getSurfaceView()}"
                )
                // When back from the background in live-tools mode, pushing continues onto the
                // floating view's surface.
                videoManager?.setNewSurface(linkVideoView.getSurfaceView())
            }
            Logger.e("linklog", "tryStartSend-fromLiveTools:${fromLiveTools} callConnect:$callConnected")
            fixSelfTextureSize()
        }
    }

    /**
     * 停止播流
     */
    private fun stopPlay() {
        Logger.d("tryStopPlay()".logMessage)
        videoPlayer?.setAudioMute(false)
        if (videoPlayer?.isPlaying == true) {
            videoPlayer?.stop()
        }
    }

    /**
     * 停止推流
     */
    private fun stopSend() {
        Logger.d("tryStopSend()".logMessage)
        Logger.e("linklog", "VideoLinkOne2OneActivity stop 推流")
        videoManager?.setAudioMute(false)
        // stopSend is called only while sending, but the teardown after it always runs so preview
        // and surfaces are freed either way.
        if (videoManager?.isSending == true) {
            videoManager?.stopSend()
        }
        videoManager?.setZegoCommunicationMode(0)
        videoManager?.setUseSpeaker(!MeetLiveComponent.commandAudioStatus, false)
        videoManager?.setFaceDetectListener(null)
        videoManager?.stopPreview()
        videoManager?.mGLSurface?.release()
        videoManager?.destroySurfaceView()
    }

    /**
     * 清空管道
     */
    fun releaseMedia() {
        Logger.d("tryRelease()".logMessage)
        // Playback is stopped and the player released before pushing is stopped; both references
        // end null, so a second call does nothing beyond logging.
        stopPlay()
        videoPlayer?.setVideoSizeChangedListener(null)
        videoPlayer?.setRoomAuditNotifyListener(null)
        videoPlayer?.release()
        videoPlayer = null
        stopSend()
        // finalRelease runs before release, and the manager is dropped afterwards so later calls
        // through the nullable reference are skipped.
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
    private fun refreshWallet() {
        val selfUser = model.selfUser
        // Only when the local user's gender is 1 are the free trial and wallet refreshed.
        if (selfUser?.gender == 1) { // 如果是男性，刷新钱包
            Logger.error("test updateWallet")
            FreeManager.updateFreeTrial()
            WalletUtils.getWalletDetails()
        }
    }

    companion object{
        /**
         * Kept in the companion, so the flag outlives this activity instance and is shared by
         * every instance.
         */
        var liveToolsCloseClick = false //从开播工具跳转过来标识

        //后台切前台监测
        var canAutoRestart = false
    }

}
