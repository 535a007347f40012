/*
 * Shows a live front-camera preview with beauty processing and lets the user adjust the beauty
 * settings and save them. onCreate wires the click handlers, configures the video SDK, builds the
 * VideoManager, then observes the view model's config and requests it. Each config that arrives is
 * pushed into beautySettingView together with the VideoManager, so changes show up on the preview.
 * The preview starts when the TextureView's surface becomes available and is stopped when that
 * surface is destroyed and again in onDestroy. Settings are saved through submitConfig from the
 * back icon, the close listener, a tap on the preview and the system back button.
 */
package com.galleza.moca.link

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera.CameraInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import lib.app.main.util.bindLifecycle
import app.link.call.ratio.AspectRatio
import lib.app.base.ui.activity.config.StatusBarStyle
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityBeautySettingBinding
import com.galleza.moca.formatLog
import com.galleza.moca.link.bean.UserBeautyConfigBean
import com.galleza.moca.link.track.BeautySupportTrack
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.device_adapt.AdaptReqCallback
import com.quavatro.meelivevideo.utilities.SDKToolkit
import com.quavatro.meelivevideo.zego.ZegoKeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@StatusBarStyle(darkStatusBar = false, translucentStatus = true, fitSystemWindows = false)
class UserBeautySettingActivity : BaseActivity() {
    companion object {
        /**
         * No extras are passed; the screen loads its own config through the view model in
         * onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserBeautySettingActivity::class.java))
        }
    }

    /**
     * The factory ignores modelClass and always builds a BeautySettingViewModel, so the unchecked
     * cast holds only while this property is its sole user.
     */
    private val viewModel: BeautySettingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BeautySettingViewModel() as T
            }
        }
    }

    /**
     * Null until preparePreview and again after onDestroy; every use goes through a safe call, so
     * surface callbacks that arrive outside that window do nothing.
     */
    private var videoManager: VideoManager? = null

    // Inflates the layout through the binding's static inflate method and sets it as content view
    private val binding by lazy {
        val viewBinding = ActivityBeautySettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBeautySettingBinding
        // Because the content view is set on the first access, initView in onCreate is what
        // attaches the layout.
        setContentView(viewBinding.root)
        viewBinding
    }

    private fun prepare() {
        // SDK settings, log and UID are set before the VideoManager is created in preparePreview.
        prepareSdk()
        preparePreview()
    }

    private fun preparePreview() {
        Logger.debug(formatLog("preparePreview()"))
        videoManager = VideoManager(application).also {
            // Both adapt callbacks only log; on success a non-null message is also handed to
            // BeautySupportTrack for parsing.
            it.initAdapt(object : AdaptReqCallback {
                override fun onAdaptReqFailure(code: Int, message: String?) {
                    Logger.debug(
                        formatLog(
                            "onAdaptReqFailure():" + code + ", " + message
                        )
                    )
                }

                override fun onAdaptReqSuccess(code: Int, message: String?) {
                    Logger.debug(formatLog("onAdaptReqSuccess():" + code + ", " + message))

                    message?.also {
                        BeautySupportTrack.parseAndTrack(it)
                    }
                }

            })
            it.setZegoCommunicationMode(1)
            it.setBeautyMode(1)

            // Front camera with a mirrored image.
            it.setCameraFacing(CameraInfo.CAMERA_FACING_FRONT)
            it.setFrontMirror(true)
            it.enableBeauty(true)

            it.setEventListener(VideoEventLogger)
        }

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Holds the SurfaceTexture in use; null means there is no live surface, so size
            // changes are ignored.
            private var st: SurfaceTexture? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoManager?.let { vm ->
                    // Fit the view size to the camera preview's aspect ratio when it is known
                    vm.getPreviewWH(vm.cameraFacing)?.also {
                        val (w, h) = AspectRatio.fitAspectRatio(
                            width,
                            height,
                            min(it[0], it[1]),
                            max(it[0], it[1])
                        )
                        vm.initView(Surface(surface), w, h)
                    } ?: run {
                        vm.initView(Surface(surface), width, height)
                    }
                    // Preview starts only after initView has bound a surface.
                    vm.startPreview(null)
                }

                // Recorded even when videoManager is null, so later size changes still pass the
                // null check.
                st = surface
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // A different texture is bound as a new surface first; the size update then
                // applies to whichever surface is current.
                if (st != null && st != surface) {
                    videoManager?.setNewSurface(Surface(surface))
                    st = surface
                }
                if (st != null) {
                    videoManager?.setNewScWH(width, height)
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                videoManager?.stopPreview()
                videoManager?.mGLSurface?.release()
                st = null
                // Returning true lets the TextureView release the SurfaceTexture itself once
                // preview has stopped.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

        }
    }

    /**
     * Sets the Zego app info with the sign from LinkUtils, the user id from UserManager and SDK
     * logging; it must run before the VideoManager is built.
     */
    private fun prepareSdk() {
        Logger.debug(formatLog("prepareSDK():" + InkeConfig.useTestEnv()))
        ZegoKeeper.setZegoAppInfo(
            2, 910303426L, LinkUtils.getZegoAppSign()
        )
        if (InkeConfig.useTestEnv()) {
            ZegoKeeper.setZegoTestEnv(false)
        }
        val userManager = UserManager.ins()
        SDKToolkit.setUID(userManager.uid.toString())
        VideoManager.startSDKLog()
    }

    /**
     * A stateless singleton, so the listener keeps no reference to the activity.
     */
    private object VideoEventLogger : VideoEvent.EventListener {
        override fun onVideoEvent(eventId: Int) {
            Logger.debug(formatLog("onVideoEvent():" + eventId))
        }
    }

    /**
     * Each handler skips fast repeat clicks and runs on the main dispatcher, with the job tied to
     * the clicked view through bindLifecycle.
     */
    private fun initView() {
        binding.tvFinish.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener

            // Finish leaves without submitting; only the back icon below saves before finishing.
            GlobalScope.launch(Dispatchers.Main) {
                finish()
            }.bindLifecycle(view)
        }

        binding.ivBack.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                binding.beautySettingView.submitConfig(viewModel)
                finish()
            }.bindLifecycle(view)
        }

        binding.tvSettingBeauty.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                binding.beautySettingView.show()
            }.bindLifecycle(view)
        }

        binding.textureView.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener

            // Tapping the preview saves the current settings without leaving.
            GlobalScope.launch(Dispatchers.Main) {
                binding.beautySettingView.submitConfig(viewModel)
            }.bindLifecycle(view)
        }

        binding.beautySettingView.setOnCloseListener {
            binding.beautySettingView.submitConfig(viewModel)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        binding.beautySettingView.submitConfig(viewModel)
    }

    /**
     * initView runs before prepare so the layout exists when the texture listener is set, and
     * prepare runs before the observer so videoManager is non-null when the config is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        prepare()

        viewModel.userBeautyConfig.observe(this,
            Observer<UserBeautyConfigBean> { config ->
                binding.beautySettingView.applyConfig(
                    viewModel.settings,
                    config,
                    videoManager
                )
            })
        // The observer is registered before the request, so the result is delivered to it.
        viewModel.reqConfig()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown stops and releases the preview, detaches the face listener and clears the
        // field.
        videoManager?.also {
            it.finalRelease()
            it.stopPreview()
            it.release()
            it.destroySurfaceView()
            it.setFaceDetectListener(null)
            videoManager = null
        }

        // Pairs with startSDKLog in prepareSdk.
        VideoManager.stopSDKLog()
    }
}
