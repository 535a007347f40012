/*
 * Records a short camera clip through a VideoManager preview drawn on a TextureView, plays it back
 * for review, then builds a cover image, uploads both files and returns their URLs to the caller.
 * onCreate fixes the output path and builds the manager, and the preview starts only once the
 * surface listener reports a texture. The record button's animation callbacks start and stop
 * recording, and stopRecording chooses between playback and a return to preview. The recording
 * flag, videoPath and the shared videoManager tie these steps together, and onDestroy releases the
 * manager and empties the output directory.
 */
package com.galleza.moca.video

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import lib.app.base.ui.activity.config.StatusBarStyle
import app.voice2.navigationBarHeight
import lib.app.main.util.bindLifecycle as lifecycleJob
import app.date.viewLifecycleJob
import app.link.call.ratio.AspectRatio
import app.video.ThumbnailGenerator
import app.photoselector.result.ActivityResultHelper
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.ui.click.ClickGuard
import app.login.listener.LoginManager2
import app.util2.DialogUtils
import app.storage.StoragePaths
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoRecordBinding
import com.galleza.moca.link.LinkUtils
import com.galleza.moca.link.track.BeautySupportTrack
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.galleza.moca.logMessage
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.video.widgets.RecordButton
import com.galleza.moca.video.widgets.TextureVideoView
import com.galleza.moca.view.AlertDialogFragment
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.meelivevideo.VideoEffect
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.device_adapt.AdaptReqCallback
import com.quavatro.meelivevideo.utilities.SDKToolkit
import com.quavatro.meelivevideo.zego.ZegoKeeper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The window is translucent and does not fit system windows, so onCreate pushes the title bar
 * below the status bar and pads the settings panel above the navigation bar by hand.
 */
@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class VideoRecordActivity : BaseActivity(), AlertDialogFragment.OnConfirmListener  {

    companion object {

        /**
         * Turns the activity result into three strings: missing extras become "", and any result
         * other than RESULT_OK calls onRecord with three empty strings, so an empty video string
         * means nothing was returned.
         */
        class ResultCallback(
            activity: Activity,
            val onRecord: (video: String, gif: String, cover: String) -> Unit
        ) : ActivityResultHelper.OnActivityResultListener {

            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    val videoUrl = data?.getStringExtra("video_url") ?: ""
                    val gifUrl = data?.getStringExtra("gif_url") ?: ""
                    val coverUrl = data?.getStringExtra("cover_url") ?: ""
                    onRecord(videoUrl, gifUrl, coverUrl)
                } else {
                    onRecord("", "", "")
                }
            }
        }

        /**
         * Starts the recorder through ActivityResultHelper; onRecord runs once, from
         * ResultCallback, when the result comes back.
         */
        fun launch(activity: Activity, onRecord: (video: String, gif: String, cover: String) -> Unit) {
            val intent = Intent(activity, VideoRecordActivity::class.java)
            ActivityResultHelper(activity).startForResult(intent, ResultCallback(activity, onRecord))
        }
    }

    /**
     * The first access inflates the layout and installs it with setContentView, so the first
     * binding use in onCreate is what puts the views on screen.
     */
    private val binding by lazy {
        ActivityVideoRecordBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    private var videoManager: VideoManager? = null

    /**
     * Created in onCreate and emptied in onDestroy, so recorded clips do not outlive this screen.
     */
    private var profileDir = StoragePaths.getVideoDir() + "profile/"

    /**
     * Set once in onCreate; whether this file exists is how onBackPressed tells if a clip is
     * pending.
     */
    private var videoPath: String = ""

    /**
     * Set when the record animation starts and cleared after stopRecording, so whichever of end or
     * cancel fires first stops the recording and the other does nothing; the record button click
     * also reads it to choose start or stop.
     */
    private var recording = false

    /**
     * Kept from onSurfaceTextureAvailable so startPreview can wrap it in a Surface.
     */
    private var surfaceTexture: SurfaceTexture? = null

    private lateinit var viewModel: BeautySettingViewModel

    /**
     * Sets the SDK's global app info, user id and logging before the manager is built, then
     * configures camera and beauty options; the field is assigned only at the end, so startPreview
     * sees either null or a fully configured manager.
     */
    private fun initVideoManager() {
        ZegoKeeper.setZegoAppInfo(2, 910303426, LinkUtils.getZegoAppSign())
        if (InkeConfig.useTestEnv()) {
            ZegoKeeper.setZegoTestEnv(false)
        }
        SDKToolkit.setUID(LoginManager2.getInstance().uid.toString())
        VideoManager.startSDKLog()

        val videoManager = VideoManager(application)
        videoManager.initAdapt(AdaptCallback())
        videoManager.setZegoCommunicationMode(1)
        videoManager.setBeautyMode(1)
        videoManager.setCameraFacing(1)
        videoManager.setFrontMirror(true)
        videoManager.enableBeauty(true)
        videoManager.setEventListener(VideoEventLogger)
        this.videoManager = videoManager
    }

    /**
     * Confirming calls onConfirm, which finishes the activity without setting a result.
     */
    private fun showExitDialog() {
        AlertDialogFragment.show(this, getString(R.string.video_record_exit_title), getString(R.string.video_record_exit_message), getString(R.string.inke_cancel), null, getString(com.quavatro.meelivevideo.R.string.confirm), this::onConfirm)
    }

    /** The exit confirmed in the exit dialog, also in one that the system recreated. */
    override fun onConfirm() {
        finish()
    }

    /**
     * Deletes the recorded file first, so after a re-record or a too-short clip videoPath no
     * longer exists and a back press leaves without the exit dialog; the rest restores the
     * pre-record layout and stops playback.
     */
    private fun showPreviewState() {
        FileUtils.delete(videoPath)

        binding.containerLayout.setBackgroundColor(Color.parseColor("#99000000"))
        binding.blurViewBottom.visibility = View.VISIBLE

        binding.videoRequirements.visibility = View.VISIBLE
        binding.beautySetting.visibility = View.VISIBLE

        binding.previewGroup.visibility = View.VISIBLE
        binding.videoGroup.visibility = View.GONE

        binding.videoView.reset()

        binding.recordStateText.setText(R.string.record_min_video)
    }

    /**
     * Returns early if the manager is not built. The camera size may come in either orientation,
     * so the short side goes in as width and the long side as height; a 1920 by 1080 size passes
     * 1080 and 1920. Without a size, the view's own dimensions are used.
     */
    private fun startPreview(tWidth: Int, tHeight: Int) {
        Logger.debug("VideoRecord: startPreview()".logMessage())
        val videoManager = this.videoManager ?: return
        val previewSize = videoManager.getPreviewWH(videoManager.cameraFacing)
        if (previewSize != null) {
            val (innerDimen, outerDimen) = AspectRatio.fitAspectRatio(
                tWidth,
                tHeight,
                minOf(previewSize[0], previewSize[1]),
                maxOf(previewSize[0], previewSize[1])
            )
            videoManager.initView(Surface(surfaceTexture), innerDimen, outerDimen)
        } else {
            videoManager.initView(Surface(surfaceTexture), tWidth, tHeight)
        }
        videoManager.startPreview(null)
        Logger.info("VideoRecord, previewing")
    }

    /**
     * Swaps the controls for the playback group, clears the dimmed background and plays the file;
     * the prepared listener set in onCreate makes playback loop.
     */
    private fun showPlayback() {
        binding.videoRequirements.visibility = View.GONE

        binding.previewGroup.visibility = View.GONE
        binding.videoGroup.visibility = View.VISIBLE

        binding.containerLayout.setBackgroundColor(Color.parseColor("#00000000"))
        binding.blurViewBottom.visibility = View.GONE
        binding.videoView.setVideoPath(videoPath)
        binding.videoView.start()
    }

    /**
     * Hides the requirements text and the beauty button while recording; showPreviewState shows
     * them again.
     */
    private fun startRecording() {
        binding.videoRequirements.visibility = View.INVISIBLE
        binding.beautySetting.visibility = View.GONE
        videoManager?.startRecord(videoPath, "")
    }

    /**
     * Stops the recorder, then keeps the clip only if the file exists and its duration is at least
     * 5000. A duration of 4200 shows the warning toast, and showPreviewState deletes the file.
     */
    private fun stopRecording() {
        videoManager?.stopRecord()
        val duration = VideoEffect.getVideoDuration(videoPath)
        Logger.info("VideoRecord: $videoPath exists = ${FileUtils.isFileExists(videoPath)}, duration = $duration")
        if (FileUtils.isFileExists(videoPath) && duration >= 5000) {
            showPlayback()
        } else {
            ToastUtil.showToastRes(R.string.record_min_call_5_sec_warn)
            showPreviewState()
        }
    }

    /**
     * Generates a thumbnail on the IO dispatcher, then uploads on Main. If thumbnail creation
     * throws, the dialog closes with an error toast; if the upload fails, a toast shows and the
     * screen stays open for another try.
     */
    private fun uploadVideo() {
        val dialog = UploadProgressDialog(this)
        dialog.show()

        // Converts the percentage to an int capped at 100, so a reported 100.4 shows as 100.
        val progress: (current: Long, total: Long, percent: Float, speedPerSec: Long) -> Unit = { _, _, percent, _ ->
            try {
                dialog.updateProgress(minOf((percent / 1f).toInt(), 100))
            } catch (e: Exception) {
                // progress updates are best-effort
            }
        }

        lifecycleJob(GlobalScope.launch(Dispatchers.IO) {
            val convertFile = try {
                // These local names shadow the field: the pair from createThumbnails is what gets
                // uploaded, tagged "video" and "image".
                val (videoPath, coverPath) = ThumbnailGenerator.createThumbnails(videoPath)
                Logger.info("Converter file path, , cover: ${coverPath}")
                listOf(
                    videoPath to "video",
                    coverPath to "image"
                )
            } catch (ex: Exception) {
                null
            }

            // Dialog, toast and upload calls are made from the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (convertFile == null || convertFile.isEmpty()) {
                    DialogUtils.dismiss(dialog)
                    ToastUtil.showToastRes(R.string.dsm_cutout_err)
                    return@launch
                }
                UploadType.VIDEO.uploadMultiImageAndVideo({ result ->
                    DialogUtils.dismiss(dialog)
                    // Success is judged by the first result only; each URL is then chosen by file
                    // extension, so result order does not matter and a missing file yields "".
                    if (result.firstOrNull()?.isSuccess == true) {
                        val videoUrl = result.firstOrNull { it.filePath.endsWith(".mp4") }?.getUrl() ?: ""
                        val coverUrl = result.firstOrNull { it.filePath.endsWith(".jpg") }?.getUrl() ?: ""
                        val intent = Intent()
                        intent.putExtra("video_url", videoUrl)
                        intent.putExtra("cover_url", coverUrl)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtil.showToastRes(R.string.upload_photo_failed)
                    }
                }, progress, convertFile.toTypedArray())

            }
        }, this)
    }

    /**
     * With the beauty panel open, a back press submits its config and nothing else. Otherwise a
     * pending clip asks for confirmation, and with no clip the activity cancels.
     */
    override fun onBackPressed() {
        if (binding.settingView.visibility == View.VISIBLE) {
            binding.settingView.submitConfig(viewModel)
            return
        }
        if (FileUtils.isFileExists(videoPath)) {
            showExitDialog()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    /**
     * Order matters: the directory and a per-second timestamped path such as video_<14 digits>.mp4
     * must exist before recording, and the manager must be built before the surface listener can
     * call startPreview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FileUtils.createOrExistsDir(profileDir)
        val fileName = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))
        videoPath = profileDir + "video_$fileName.mp4"
        viewModel = ViewModelProvider(this).get(BeautySettingViewModel::class.java)
        initVideoManager()

        // Title bar
        val titleBar = binding.titleBar
        // Offsets the title bar by the status bar height, since the layout extends under it.
        val layoutParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = getStatusBarHeight()
        titleBar.layoutParams = layoutParams
        binding.titleBar.setNavListener { onBackPressed() }

        // Video playback

        binding.videoView.setOnPreparedListener {
            it.isLooping = true
        }
        binding.videoView.setOnPlaybackListener(object : TextureVideoView.OnPlaybackListener {
            override fun onProgress(current: Int, total: Int) {
                // Progress is in thousandths: 3000 of 12000 gives 250.
                binding.mediaProgress.progress = ((current * 1000L) / total).toInt()
            }
        })

        // Start record

        binding.recordButton.setRecordListener(object : RecordButton.Callback() {
            // Recording begins with the button animation, so the animation's length bounds the
            // clip.
            override fun onAnimationStart(animation: Animator?) {
                recording = true
                startRecording()
            }
            override fun onAnimationEnd(animation: Animator?) {
                if (recording) {
                    stopRecording()
                    recording = false
                }
            }
            override fun onAnimationCancel(animation: Animator?) {
                if (recording) {
                    stopRecording()
                    recording = false
                }
            }
            override fun onProgress(progress: Float) {
                // Shows whole seconds, so a progress of 7400 displays 00:07.
                binding.recordStateText.text = String.format("00:%02d", (progress / 1000).toInt())
            }
        })

        binding.recordButton.setOnClickListener {
            // ClickGuard drops rapid repeat taps, so one tap cannot start and immediately stop a
            // recording.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                if (recording.not()) {
                    binding.recordButton.start(5, 15)
                } else {
                    binding.recordButton.stop()
                }
            }, it)
        }

        // Beauty settings

        binding.textureView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            // Tapping the preview submits the beauty panel's config, the same action as its close
            // listener.
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                binding.settingView.submitConfig(viewModel)
            }, it)
        }

        binding.beautySetting.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                binding.settingView.show()
            }, it)
        }

        binding.settingView.also {
            it.setOnCloseListener {
                binding.settingView.submitConfig(viewModel)
            }
            // Bottom padding equals the navigation bar height so the panel's controls stay clear
            // of it.
            it.setPadding(it.paddingStart, it.paddingTop, it.paddingRight, navigationBarHeight())
        }

        binding.rerecordButton.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                // Discards the recorded clip and returns to the camera preview.
                showPreviewState()
            }, it)
        }

        binding.submitButton.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                uploadVideo()
            }, it)
        }

        // Register to SurfaceTexture.SurfaceTextureListener
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The preview can start only here, once a texture exists; it is sized to the view's
            // dimensions.
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                Logger.info( "VideoRecordActivity::onSurfaceTextureAvailable")
                surfaceTexture = texture
                startPreview(width, height)
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                Logger.info("VideoRecordActivity::onSurfaceTextureDestroyed")
                // Stops the preview and releases the manager's GL surface before the texture goes
                // away.
                videoManager?.stopPreview()
                videoManager?.mGLSurface?.release()
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                Logger.info("VideoRecordActivity::onSurfaceTextureSizeChanged")
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }

        // Observe data
        viewModel.userBeautyConfig.observe(this, Observer {
            // Reapplies the beauty settings to the live manager each time the user config changes.
            binding.settingView.applyConfig(viewModel.settings, it, videoManager)
        })
        // Requested after the observer is registered, so the loaded config reaches applyConfig.
        viewModel.reqConfig()

    }

    override fun onDestroy() {
        // Detaches the listener before the manager is torn down.
        binding.textureView.surfaceTextureListener = null
        // Removes every file in the profile directory, including any clip not yet uploaded.
        FileUtils.deleteAllInDir(profileDir)
        videoManager?.also {
            it.finalRelease()
            it.stopPreview()
            it.release()
            it.destroySurfaceView()
            it.setFaceDetectListener(null)
        }
        videoManager = null
        VideoManager.stopSDKLog()
        super.onDestroy()
    }

    /**
     * Only a success message is used, handed to BeautySupportTrack for parsing; failures are
     * logged only.
     */
    private class AdaptCallback : AdaptReqCallback {

        override fun onAdaptReqFailure(code: Int, message: String?) {
            Logger.debug("onAdaptReqFailure():$code, $message".logMessage())
        }

        override fun onAdaptReqSuccess(code: Int, message: String?) {
            Logger.debug("onAdaptReqSuccess():$code, $message".logMessage())
            message?.let {
                BeautySupportTrack.parseAndTrack(it)
            }
        }

    }

    /**
     * Stateless, so one shared object serves as the manager's event listener; it only logs event
     * ids.
     */
    private object VideoEventLogger : VideoEvent.EventListener {

        override fun onVideoEvent(eventId: Int) {
            Logger.debug("onVideoEvent():$eventId".logMessage())
        }

    }

}
