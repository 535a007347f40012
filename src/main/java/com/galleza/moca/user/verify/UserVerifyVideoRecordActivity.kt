/*
 * Records a front-camera verification video of 10 to 30 seconds with CameraX, then uploads it
 * along with the avatar and photo passed in as extras and submits the resulting URLs. Camera setup
 * waits until the preview view is laid out: initCamera gets the provider, which enables the record
 * view and calls startCamera to bind a Preview and a VideoCapture use case. A ValueAnimator times
 * each take and stops it at 30 seconds, and the save callbacks pass the result to showVideo, which
 * accepts or rejects the take and switches the visible control groups. uploadMediaSource uploads
 * the local files off the main thread, and postUploadResult submits the URLs and finishes with
 * RESULT_OK.
 */
package com.galleza.moca.user.verify

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.window.layout.WindowMetricsCalculator
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.UserVerifyParam
import com.galleza.moca.databinding.FragmentUserVerifyVideoRecordBinding
import com.galleza.moca.logText
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.track.UploadImageTrack
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.util.request
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.app.base.ui.activity.config.StatusBarStyle
import app.api.UserProfileApi
import lib.app.main.util.bindLifecycle
import app.date.viewLifecycleJob as bindView
import app.core.common.ActivityExtra
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger
import app.photoselector.result.ActivityResultHelper
import app.util2.DialogUtils
import app.storage.StoragePaths
import app.ui.toast.ToastUtil
import app.ui.click.isFastDoubleClick
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 身份验证 - 视频录制
 */
@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
@SuppressLint("RestrictedApi", "MissingPermission")
class UserVerifyVideoRecordActivity : BaseActivity() {

    /**
     * The first access to binding also calls setContentView; in onCreate that first access is
     * binding.cameraPreview, which puts the layout on screen.
     */
    private val binding by lazy {
        val userVerifyVideoRecord = FragmentUserVerifyVideoRecordBinding.inflate(layoutInflater)
        setContentView(userVerifyVideoRecord.root)
        userVerifyVideoRecord
    }

    /**
     * Set when the provider future completes; startCamera throws through checkNotNull if it is
     * still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    /**
     * Null until startCamera builds it, so a record tap before the camera is set up does nothing.
     */
    private var videoCapture: VideoCapture? = null
    /**
     * Nothing in this class changes the lens, so recording always uses the front camera.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT
    private var camera: Camera? = null

    /**
     * Runs the OnVideoSavedCallback methods, so those callbacks are off the main thread and use
     * runOnUiThread for view changes; shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var windowManager: WindowMetricsCalculator

    /**
     * Ends with a slash because fileFor appends the file name directly to it.
     */
    private val certifyDir =
        "${StoragePaths.getVideoDir()}/certify/"

    /**
     * May be a local path or a remote URL; values starting with http are not uploaded and go into
     * the submitted parameters unchanged.
     */
    private val avatarPath by ActivityExtra(EXTRA_AVATAR_PATH, "")

    private val photoPath by ActivityExtra(EXTRA_PHOTO_PATH, "")

    /**
     * Stays empty until showVideo stores a saved path; an empty value fails the existence filter
     * in uploadMediaSource, so no video is uploaded.
     */
    private var videoPath = ""

    /**
     * Changed only through setControlsVisible; the record button reads it to choose between
     * starting and stopping.
     */
    private var recording: Boolean = false

    /**
     * Elapsed seconds copied from the animator; the save callbacks read it to enforce the
     * 10-second minimum.
     */
    private var recordSeconds = 0f

    /**
     * Counts from 0 to 30 linearly over 30000 ms. At 15f the ring progress is 15 / 30 = 0.5 and
     * the label reads 00:15.
     */
    private val timingAnimator =
        ValueAnimator.ofFloat(0f, 30f).apply {
            duration = 30000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                recordSeconds = it.animatedValue as Float
                binding.recordView.updateProgress(it.animatedValue as Float / 30f, true)
                updateRecordLabel(it.animatedValue as Float, true)
                // Reaching 30 fills the ring, shows a tip and stops recording, which makes 30
                // seconds the longest possible take.
                if (it.animatedValue as Float >= 30f) {
                    binding.recordView.updateProgress(1f, true)
                    ToastUtil.showToastRes(R.string.user_verify_video_record_tip_2)
                    stopRecording()
                }
            }
        }

    /**
     * 计算出视频的宽高比, 4:3 or 16:9
     */
    private fun calcAspectRatio(width: Int, height: Int): Int {
        // Taking max over min makes the ratio the same in portrait and landscape. Example: a
        // 1080x2340 window gives 2.167, which is 0.39 from 16:9 (1.778) and 0.83 from 4:3 (1.333),
        // so 16:9 is chosen; a tie goes to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        val definedRatio4to3 = 4.0 / 3.0
        val definedRatio16to9 = 16.0 / 9.0
        val ratio4to3Diff = abs(previewRatio - definedRatio4to3)
        val ratio16to9Diff = abs(previewRatio - definedRatio16to9)
        return if (ratio4to3Diff <= ratio16to9Diff) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowManager = WindowMetricsCalculator.getOrCreate()

        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.cameraPreview.run {
            // post defers initCamera until the view is attached, because startCamera reads
            // cameraPreview.display.rotation, and display is not available before attachment.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            post {
                initCamera()
            }
        }

        // Each handler drops fast repeated taps, then does its work in a main-thread coroutine
        // whose job is passed to bindView together with the view.
        binding.recordView.setOnClickListener { view ->
            if (view.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                if (recording) {
                    stopRecording()
                } else {
                    startRecording()
                }
            }
            bindView(job, view)
        }
        binding.rerecordButton.setOnClickListener { view ->
            if (view.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Starts a new take directly; the take is written to the same fixed file as the
                // previous one.
                startRecording()
            }
            bindView(job, view)
        }
        binding.closeButton.setOnClickListener { view ->
            if (view.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // While the timer runs, close only shows a tip, so a take in progress cannot be
                // abandoned from here.
                if (timingAnimator.isRunning) {
                    ToastUtil.showToastRes(R.string.user_verify_video_record_tip_3)
                } else {
                    if (binding.submitGroup.visibility == View.VISIBLE) {
                        // With an accepted take on screen, a dialog asks the user either to
                        // discard it and leave or to submit it.
                        VideoCertifyDialogFragment.show(this@UserVerifyVideoRecordActivity) { _, which ->
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    Logger.i("VideoRecordActivity", "退出视频录制页面, CLOSE_FROM_DIALOG")
                                    setResult(Activity.RESULT_CANCELED)
                                    finish()
                                }
                                DialogInterface.BUTTON_POSITIVE -> {
                                    Logger.i("VideoRecordActivity", "用户点了提交，开始上传图片和视频")
                                    runOnUiThread {
                                        uploadMediaSource()
                                    }
                                }
                            }
                        }

                    } else {
                        Logger.i("VideoRecordActivity", "退出视频录制页面, CLOSE_FROM_ACTIVITY")
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
            bindView(job, view)
        }
        binding.submitButton.setOnClickListener { view ->
            if (view.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Uploads whatever paths are on hand; uploadMediaSource filters out missing files
                // itself.
                uploadMediaSource()
            }
            bindView(job, view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the executor thread that receives the save callbacks.
        cameraExecutor.shutdown()
    }

    override fun onBackPressed() {
        // 录制页面不响应返回键
    }

    private fun initCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so the provider field and the view changes are
        // touched only on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            enableRecordView()
            startCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun enableRecordView() {
        binding.recordView.isEnabled = true
    }

    private fun startCamera() {
        // Uses the whole window's bounds rather than the preview view's size to choose the aspect
        // ratio.
        val bounds = windowManager.computeCurrentWindowMetrics(this).bounds
        val screenAspectRatio = calcAspectRatio(
            bounds.width(),
            bounds.height()
        )

        val rotation = binding.cameraPreview.display.rotation
        val cameraProvider = checkNotNull(cameraProvider) { "Camera initialization failed." }
        val cameraSelector: CameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .apply {
            setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        }
        this.preview = preview

        // Built with the same target ratio and rotation as the preview, so both use cases are set
        // up for the same framing.
        val videoCapture = VideoCapture.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setVideoFrameRate(45)
            .setBitRate(3145728)
            .setAudioBitRate(320000)
            .setAudioSampleRate(44100)
            .setAudioChannelCount(2)
            .build()
        this.videoCapture = videoCapture

        // 在绑定之前，先取消所有绑定
        cameraProvider.unbindAll()

        try {
            // A bind failure is only logged and the screen stays open; camera stays null in that
            // case.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture)
        } catch (e: Exception) {
            Logger.i("VideoRecord", "绑定相机失败了, ${e.message}")
        }
    }

    private fun startRecording() {
        // Returns silently if the camera has not been set up yet.
        val videoCapture = videoCapture ?: return

        // fileFor always returns the same file name, so each take replaces the previous file.
        val file = fileFor(certifyDir)

        val metadata = VideoCapture.Metadata()

        val options = VideoCapture.OutputFileOptions.Builder(file)
            .setMetadata(metadata)
            .build()

        // Reset so a save callback from this take never sees the duration of an earlier one.
        recordSeconds = 0f

        videoCapture.startRecording(
            options,
            cameraExecutor,
            object : VideoCapture.OnVideoSavedCallback {
                override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                    Logger.i("VideoRecord", "onVideoSaved: ${outputFileResults.savedUri?.path}")
                    // recordSeconds still holds the animator value at the moment recording
                    // stopped, so a take stopped at 8.4 seconds gets this tip.
                    if (recordSeconds < 10) {
                        ToastUtil.showToastRes(R.string.user_verify_video_record_tip_4)
                    }
                    runOnUiThread {
                        // A null URI path becomes the text "null" here, which fails the existence
                        // check in showVideo, so the record state comes back.
                        showVideo(outputFileResults.savedUri?.path.toString(), recordSeconds)
                        // Calling stopRecording again on the main thread resets the progress ring
                        // and clears the recording flag after the save.
                        stopRecording()
                    }
                }

                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    // This function is called if there is an error during recording process
                    runOnUiThread {
                        showVideo(null, recordSeconds)
                        // Zeroed after showVideo has already used it, which marks the failed take
                        // as having no duration.
                        recordSeconds = 0f
                        stopRecording()
                    }
                }
            }
        )

        // The flag and controls are switched before the timer starts, so the first tick already
        // sees recording as true.
        setControlsVisible(startRecording = true)
        timingAnimator.start()
    }

    private fun showVideo(path: String?, recordDuration: Float) {
        // Only an accepted take gives a path to upload, but a too-short take also stores its path
        // here.
        videoPath = path ?: ""
        // A take is accepted only if the path is non-empty, passes FileUtils.isFileExists, and lasts at least 10
        // seconds; anything else returns to the record state.
        if (path.isNullOrEmpty() || !FileUtils.isFileExists(path) || recordDuration < 10) { // 视频无效或太短
            binding.recordStateLabel.setText(R.string.user_verify_video_record_tip_1)
            binding.recordGroup.isVisible = true
            binding.reshootGroup.isVisible = false
            binding.submitGroup.isVisible = false
        } else if (FileUtils.isFileExists(path) && recordDuration >= 10) {
            binding.recordGroup.isVisible = false
            binding.reshootGroup.isVisible = true
            binding.submitGroup.isVisible = true
        }
    }

    /**
     * Only the true case changes visibility; false just clears the flag and leaves the choice of
     * visible groups to showVideo.
     */
    private fun setControlsVisible(startRecording: Boolean) {
        recording = startRecording
        if (recording) {
            binding.recordGroup.isVisible = true
            binding.submitGroup.isVisible = false
            binding.reshootGroup.isVisible = false
        }
    }

    /**
     * Reached from the record button, from the animator at 30 seconds and again from the save
     * callbacks, so each step must be harmless to repeat.
     */
    private fun stopRecording() {
        binding.recordView.updateProgress(0F, false)
        if (timingAnimator.isRunning) {
            timingAnimator.cancel()
        } else {
            // isStarted also covers an animator that has started but is not running yet, such as
            // during a start delay.
            if (timingAnimator.isStarted) {
                timingAnimator.cancel()
            }
        }
        // Stopping the capture finishes the file asynchronously; the result arrives later in
        // onVideoSaved or onError on cameraExecutor.
        videoCapture?.stopRecording()

        setControlsVisible(startRecording = false)
    }


    private fun updateRecordLabel(value: Float, releaseButton: Boolean) {
        // toInt truncates, so 9.9 seconds shows 00:09; two digits are enough because the animator
        // stops at 30.
        binding.recordStateLabel.text = String.format("00:%02d", value.toInt())
    }

    private fun uploadMediaSource() {
        val loading = UploadProgressDialog(this@UserVerifyVideoRecordActivity)
        loading.show()
        // Upload progress is cut to 100 before it is shown in the dialog.
        val progressLis = { _: Long, _: Long, progress: Float, _: Long ->
            loading.updateProgress(progress.toInt().coerceAtMost(100))
        }
        // Each entry pairs a path with its media type, in the order avatar, photo, video.
        val mediaPaths = listOf(
            avatarPath to "image",
            photoPath to "image",
            videoPath to "video"
        ).filter {
            // Remote URLs and paths that fail FileUtils.isFileExists are dropped, so only local files are uploaded
            // and the list may hold fewer than three entries.
            !it.first.startsWith("http") && FileUtils.isFileExists(it.first)
        }
        // File processing runs on the IO dispatcher; the upload call and the UI updates run back
        // on Main.
        val job = GlobalScope.launch(Dispatchers.IO) {
            val processedImages = try {
                mediaPaths.map {
                    if (it.first == "image") {
                        ImageOptimizer.optimizeEasy(it.first) to "image"
                    } else {
                        it
                    }
                }
            } catch (e: Exception) {
                // Any exception during processing becomes null, which shows the empty-media toast
                // and closes the dialog.
                null
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (processedImages.isNullOrEmpty()) {
                    loading.dismiss()
                    ToastUtil.showToastRes(R.string.upload_media_empty)
                } else {
                    // The callback receives one result per uploaded file, in the order the paths
                    // were passed in.
                    UploadType.VIDEO.uploadMultiImageAndVideo({ resultList ->
                        val firstResult = resultList.firstOrNull()
                        // Every result must succeed and there must be one per entry before the URL
                        // list is used for every entry.
                        if (firstResult != null && resultList.count() >= processedImages.size &&
                            resultList.all { result -> result.isSuccess }
                        ) {
                            // urls[index] is used for processedImages[index], which assumes the
                            // results come back in the same order as the entries.
                            val urls = resultList.map { result -> result.urlOrEmpty }.toList()
                            var avatar = avatarPath
                            var photo = photoPath
                            var video = videoPath
                            // Each URL is matched to a field by comparing the entry's path with
                            // the three original paths; a field whose path was filtered out keeps
                            // its original value, such as an avatar that was already a URL.
                            processedImages.forEachIndexed { index, pair ->
                                UploadImageTrack.reportImage(3, pair.first, urls[index])
                                when (pair.first) {
                                    avatarPath -> avatar = urls[index]
                                    photoPath -> photo = urls[index]
                                    videoPath -> video = urls[index]
                                }
                            }
                            // The list is always built in the order avatar, photo, video, which
                            // the parameter constructor relies on.
                            postUploadResult(loading, listOf(avatar, photo, video))
                        } else {
                            ToastUtil.showToastRes(R.string.timeline_upload_fail)
                            DialogUtils.dismiss(loading)
                        }
                    }, progressLis, mediaPaths.toTypedArray())
                }
            }
        }
        // Ties the IO job to this activity's lifecycle through bindLifecycle.
        bindLifecycle(job, this)
    }

    private fun postUploadResult(loading: UploadProgressDialog, urls: List<String>) {
        Logger.debug("urls=$urls".logText())
        // Guards the fixed three-slot layout that the parameter below reads by index.
        if (urls.count() != 3) {
            ToastUtil.showToastRes(R.string.upload_failure)
            DialogUtils.dismiss(loading)
            return
        }
        // A value that is still an existing local file was never replaced by an uploaded URL, so
        // the submit is refused.
        val illegal = urls.find { !it.startsWith("http") && FileUtils.isFileExists(it) } ?: ""
        Logger.debug("illegal=$illegal".logText())
        if (illegal.isNotBlank()) {
            ToastUtil.showToastRes(R.string.upload_failure)
            DialogUtils.dismiss(loading)
            return
        }
        val param = UserVerifyParam(
            urls[0],
            urls[1],
            urls[2]
        )
        // Calls submitAuthentication, with a success lambda and a failure lambda; a response
        // counts as a success only when its code is 0.
        request(
            UserProfileApi::class.java,
            { submitAuthentication(param) },
            {
                DialogUtils.dismiss(loading)
                ToastUtil.showToastShort(getString(R.string.user_verify_cert_submit_success))
                val glue = UserModelRepositoryGlue.getGlue(UserManager.ins().getUid())
                val existsPortrait = glue.getUser()?.portrait
                // The cached user is invalidated only when its portrait differs from the avatar
                // URL just submitted.
                if (existsPortrait != urls[0]) {
                    glue.invalidateUser()
                }

                // Saves a user entity with authentication set to 2 through the repository.
                val authenticationUserModel =
                    UserModelEntity().apply {
                        authentication = 2
                    }
                UserModelRepository.get().saveUser(authenticationUserModel)
                // RESULT_OK is set only here, after a successful submit; every close path sets
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                finish()
            },
            {
                DialogUtils.dismiss(loading)
                ToastUtil.showToastShort(it.message ?: getString(R.string.timeline_upload_fail))
            },
            isSuccess = { code == 0 }
        )
    }

    companion object {

        private const val EXTRA_AVATAR_PATH = "extra_avatar_path"

        private const val EXTRA_PHOTO_PATH = "extra_photo_path"

        fun start(
            activity: Activity,
            avatar: String,
            photo: String,
            onVideoResult: (Int) -> Unit,
        ) {
            val intent = Intent(activity, UserVerifyVideoRecordActivity::class.java)
            intent.putExtras(
                bundleOf(
                    EXTRA_AVATAR_PATH to avatar,
                    EXTRA_PHOTO_PATH to photo
                )
            )
            // The caller's lambda gets only the result code; the result data is ignored.
            ActivityResultHelper(activity).startForResult(intent) { resultCode, _ ->
                onVideoResult(resultCode)
            }
        }

        /**
         * Makes sure the directory exists, then returns a file with a fixed name inside it.
         */
        private fun fileFor(dir: String): File {
            val targetDir = File(dir)
            if (!targetDir.exists() || targetDir.isDirectory) {
                targetDir.mkdirs()
            }
            val file = File("${dir}self_certify_video.mp4")
            return file
        }
    }

}
