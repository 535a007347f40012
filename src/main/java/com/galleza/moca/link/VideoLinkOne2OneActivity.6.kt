package com.galleza.moca.link

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.galleza.common.ui.xui.layout.XUIFrameLayout
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.formatLog
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.match.MatchActivity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.reqWithScope
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.VideoPlayer
import com.quavatro.meelivevideo.utilities.SDKToolkit
import com.quavatro.meelivevideo.zego.ZegoKeeper
import app.main.feature.LinkVideoViewPool
import app.link.call.api.RemainEarnApi
import app.link.call.ratio.AspectRatio
import app.main.feature.link.tools.closeCallingTools
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import java.util.Timer

@StatusBarStyle(
    darkStatusBar = false,
    fitSystemWindows = false,
    translucentSystemBars = true
)
class VideoLinkOne2OneActivity : BaseActivity() {

    /**
     * Inflating through the lazy binding also sets the content view, so the first access decides
     * when the layout is attached.
     */
    val binding: ActivityVideoLinkOne2oneBinding by lazy {
        DataBindingUtil.setContentView<ActivityVideoLinkOne2oneBinding>(
            this,
            R.layout.activity_video_link_one2one
        )
    }

    lateinit var model: VideoLinkOne2OneModel

    val linkVideoView by lazy {
        LinkVideoView(
            binding.linkMe,
            binding.linkMeAvatar
        )
    }

    private var videoManager: VideoManager? = null
    private var videoPlayer: VideoPlayer? = null

    private var callState = 0
    private var timer: Timer? = null

    private var callConnected = false
    private var isAvatarShown = false

    protected var fromLiveTools = false
    private var fromMatch = 0
    private var callType = 0
    private var linkReady = false

    private var hangUpState = 0

    fun preparePreview() {
        Logger.d(formatLog("preparePreview()"))
        if (isCallTypeOne(fromMatch)) {
            binding.linkMeGroup.visibility = View.VISIBLE
        }

        val videoManager = VideoManager(application)
        videoManager.initAdapt(AdaptReqListener())
        videoManager.setZegoCommunicationMode(1)
        videoManager.setBeautyMode(1)
        videoManager.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        videoManager.setFrontMirror(true)
        videoManager.enableBeauty(true)
        videoManager.setEventListener(eventListener)
        videoManager.setFaceDetectListener(faceDetectListener)
        // Stored before the surface listener is set, because the listener reads the field and does
        // nothing when it is null.
        this.videoManager = videoManager
        binding.linkMe.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            private var lastSurface: SurfaceTexture? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Logger.d(formatLog("Drawer.onSurfaceTextureAvailable()-binding.linkMe:" + surface + "，" + width + "，" + height))
                this@VideoLinkOne2OneActivity.videoManager?.run {
                    // Preview sizes are passed as min then max so the fit does not depend on the
                    // orientation the camera reports them in.
                    val pairs = getPreviewWH(cameraFacing)
                    if (pairs != null) {
                        val wh = AspectRatio.fitAspectRatio(
                            width, height,
                            Math.min(pairs[0], pairs[1]),
                            Math.max(pairs[0], pairs[1])
                        )
                        // Live-tools dimensions only ever grow, so a smaller later surface never
                        // shrinks the recorded size.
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
                    // Preview starts only after initView has been given the surface and size; both
                    // run only while videoManager is set.
                    startPreview(null)
                }

                // The avatar and tips cover the preview until the model is active; they are shown
                // again when the surface is destroyed.
                binding.linkMeAvatar.visibility = if (model.isActive) View.GONE else View.VISIBLE
                binding.linkMeTips.visibility = if (model.isActive) View.GONE else View.VISIBLE
                lastSurface = surface
                updateLinkUi()
                initLiveTools()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                Logger.d(formatLog("Drawer.onSurfaceTextureSizeChanged()-binding.linkMe:" + surface + "，" + width + "，" + height))
                // A different SurfaceTexture at a size change means the view got a new surface, so
                // the manager is re-pointed before the size is applied to it.
                if (lastSurface != null && lastSurface != surface) {
                    this@VideoLinkOne2OneActivity.videoManager?.setNewSurface(createSurface(surface))
                    lastSurface = surface
                }
                // Size changes are ignored until a surface has been made available, and again
                // after it is destroyed.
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
                            // Without preview dimensions the view is re-initialized at the raw
                            // size rather than resized with setNewScWH.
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
                // Gifts are refreshed only when the surface goes away while the activity stays
                // open.
                if (!isFinishing) {
                    refreshGift()
                }

                binding.linkMeAvatar.visibility = View.VISIBLE
                binding.linkMeTips.visibility = View.VISIBLE
                lastSurface = null
                // Returning true tells TextureView it may release the SurfaceTexture itself.
                return true
            }
        }
    }

    fun prepareSDK() {
        Logger.d(formatLog("prepareSDK():" + InkeConfig.useTestEnv()))
        // 0L stands in for the project's Zego app id
        ZegoKeeper.setZegoAppInfo(2, 0L, LinkUtils.zegoAppSign())
        // Runs before SDKToolkit.setKrnsEnv so Zego and the toolkit are configured for the same
        // environment before SDK logging starts.
        if (InkeConfig.useTestEnv()) {
            ZegoKeeper.setZegoTestEnv(false)
        }
        SDKToolkit.setKrnsEnv(if (InkeConfig.useTestEnv()) 1 else 0)
        SDKToolkit.setUID(UserManager.ins().uid.toString())
        VideoManager.startSDKLog()
    }

    fun queryCountDownData() {

        // Only users with gender 1 query the countdown; errors are ignored and a null payload
        // keeps the previous countDownBean.
        if (model.selfUser?.gender != 1) {
            return
        }
        reqWithScope(
            RemainEarnApi::class.java,
            { queryCountDown() },
            { result ->
                val datum = result.data
                if (datum != null) {
                    countDownBean = datum
                }
            },
            onError = { }
        )
    }

    // Centers the texture view, which may be larger than its parent, inside the parent
    fun centerTexture(parent: FrameLayout, textureView: TextureView) {
        val textureWidth = textureView.layoutParams.width
        val textureHeight = textureView.layoutParams.height
        // dx and dy are half the overflow; with a 960-wide texture in a 720-wide parent, dx = 120
        // and the view is laid out from -120 to 840. A texture smaller than the parent gives
        // negative offsets and is still centered.
        val dx = (textureWidth - parent.measuredWidth) / 2
        val dy = (textureHeight - parent.measuredHeight) / 2

        textureView.layout(-dx, -dy, textureWidth - dx, textureHeight - dy)
    }

    fun showGenderHint() {
        when (UserModelRepositoryGlue.currentGlue.user?.gender) {
            1 -> binding.femaleHint.show()
            0 -> binding.maleHint.show()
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
        // Compares aspect ratios by cross-multiplying to avoid division: true when the texture is
        // relatively wider than the area, so it is scaled to the area's height and overflows
        // horizontally. Example: area 720x1280, texture 480x640; 480*1280 = 614400 is not greater
        // than 720*640 = 460800... it is, so scale = 1280/640 = 2 and the result is 960x1280.
        if (texWidth * maxHeight > maxWidth * texHeight) {
            val scale = maxHeight * 1.0f / texHeight
            with(textureView) {
                layoutParams.width = (texWidth * scale).toInt()
                layoutParams.height = (texHeight * scale).toInt()
            }
        } else {
            // Texture is relatively taller or equal, so it is scaled to the area's width and
            // overflows vertically; either branch keeps the aspect ratio because both sides use
            // the same scale.
            val scale = maxWidth * 1.0f / texWidth
            with(textureView) {
                layoutParams.width = (texWidth * scale).toInt()
                layoutParams.height = (texHeight * scale).toInt()
            }
        }
    }

    fun resumeMatchIfNeed() {
        Logger.info("resumeMatchIfNeed, mResumeMatchMode = $hangUpState")
        // hangUpState 0 restarts matching with the default flags, 1 with the two extra true flags;
        // any other value does not restart matching.
        when (hangUpState) {
            0 -> MatchActivity.start(this, false)
            1 -> MatchActivity.start(
                this,
                true,
                true
            )
        }
    }

    fun setLinkEnabled(enabled: Boolean) {
        fromLiveTools = enabled
        setLiveState(enabled)
        // The floating message view is toggled only while resumed; the live state and
        // fromLiveTools change regardless.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            MessageFloatViewManager.setEnabled(enabled)
        }
        if (!enabled) dismissGuide()
    }

    /**
     * Cleanup runs after super.finish, and the shared view goes back to LinkVideoViewPool so
     * another screen can reuse it.
     */
    override fun finish() {
        super.finish()
        audioMutedForM = false
        setLinking(false)
        LinkVideoViewPool.recycle(linkVideoView)
    }

    /**
     * Removes the corner radius, border width and color that applyBorder sets.
     */
    fun clearBorder(view: XUIFrameLayout) {
        view.setRadius(0, 0)
        view.setBorderWidth(0.dpToPx())
        view.setBorderColor(0)
    }

    fun stopLinkMedia() {
        if (isCallTypeOne(fromMatch)) {
            closeCallingTools()
        }
    }

    fun applyBorder(view: XUIFrameLayout) {
        view.setBorderColor(ContextCompat.getColor(this, R.color.home_link_btn_press))
        view.setRadius(12.dpToPx(), 0)
        view.setBorderWidth(2.dpToPx())
    }

    /**
     * These flags are static and outlive the activity; finish resets only audioMutedForM.
     */
    companion object {
        @JvmField
        var linkReadyForM = false

        @JvmField
        var audioMutedForM = false
    }

}
