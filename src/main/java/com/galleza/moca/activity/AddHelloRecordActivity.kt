/*
 * Builds a greeting from a title, a text, an uploaded voice clip and up to three photos, then
 * submits it through UploadLoadRecorderService. Photos chosen in MediaPickDialog go into photoList
 * for display and are uploaded in the background, which fills photoPaths. A recording from
 * SayHelloRecorderDialog is uploaded through recorderStrategy, and the returned URL goes into
 * voiceUrl. Every change to the texts, photos or voice calls updateSubmitState, which enables
 * submit only when all four parts are present. Voice playback runs on a private HandlerThread, and
 * the SVGA animation follows the player's events.
 */
package com.galleza.moca.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.MediaPickDialog
import com.galleza.moca.R
import com.galleza.moca.SayHelloVoiceRecord
import com.galleza.moca.SupportMediaType
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityAddHelloRecordBinding
import com.galleza.moca.dialog.SayHelloRecorderDialog
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.util.safeShow
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.galleza.svgaplayer.request.SVGARequest
import com.quavatro.ingkee.mechanism.network.Network
import com.quavatro.ingkee.network.http.DefaultSubscriber
import app.date.AbsMediaBean
import lib.app.main.util.bindLifecycle
import app.player.listener.VoicePlayerManager
import app.svga.pipeline.SvgaLoaderProvider
import app.core.media.asset.SvgaPaths as SvgaAssetHelper
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import app.voice.VoiceSayHelloUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * The status bar is translucent and the layout does not fit system windows, so content draws under
 * it; onCreate pads statusBarSpace by the status bar height to make up for this.
 */
@StatusBarStyle(translucentStatus = true, darkStatusBar = false, fitSystemWindows = false)
class AddHelloRecordActivity : BaseActivity() {

    companion object {
        /**
         * The intent carries no extras, so each launch starts with an empty form.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AddHelloRecordActivity::class.java))
        }
    }

    private var mediaPickDialog: MediaPickDialog? = null
    /**
     * Set only after a voice upload succeeds, from the time reported by the recorder dialog, and
     * sent as duration on submit.
     */
    internal var voiceDuration = 0F

    /**
     * The first access inflates the layout and also calls setContentView, so the first use of
     * binding in onCreate is what puts the view on screen.
     */
    internal val binding by lazy {
        ActivityAddHelloRecordBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Created on first use, which is the voice upload in saveRecorder.
     */
    internal val recorderStrategy by lazy(RecorderStrategyProvider)
    internal val requestCode = 1111
    val permissionRequestCode = 1200

    /**
     * Matches the three photo slots; the picker is asked only for the free ones, e.g. 3 - 1 = 2
     * when one photo is already chosen.
     */
    val maxPhotoCount = 3

    private var photoList = ArrayList<UserPhotoEntity>()
    val voicePlayer = VoicePlayerManager()

    /**
     * The thread starts on first access and is quit when the lifecycle state reaches 4.
     */
    private val thread by lazy { HandlerThread("AddHelloRecordActivity").apply { start() } }
    private val workerOut by lazy { Handler(thread.looper) }

    /**
     * Empty means no voice; the blank checks in updateSubmitState, onPause and playOrPause rely on
     * this.
     */
    internal var voiceUrl = ""
    /**
     * Uploaded photo URLs, removed by the same index as photoList in removePhoto.
     */
    internal var photoPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            statusBarSpace.layoutParams.height = getStatusBarHeight()
            titleBar.setLeftClick { finish() }
            titleBar.setBackgroundColor(Color.TRANSPARENT)

            // Both watchers act only after an edit, to recheck the submit button.
            titleContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

            content.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })

            // Any empty slot opens the picker; new photos are appended to photoList whichever slot
            // was tapped.
            photoMaskView0.setOnClickListener {
                checkPermissionAndPick()
            }

            photoDel0.setOnClickListener { removePhoto(0) }

            photoMaskView1.setOnClickListener {
                checkPermissionAndPick()
            }

            photoDel1.setOnClickListener { removePhoto(1) }

            photoMaskView2.setOnClickListener {
                checkPermissionAndPick()
            }

            photoDel2.setOnClickListener { removePhoto(2) }

            addMyVoice.setOnClickListener {
                showRecorderDialog()
            }

            // Clears the URL so submit turns off, and rewinds the animation to its first frame.
            voiceDel.setOnClickListener {
                voiceUrl = ""
                updateVoiceSvga(true)
                addMyVoice.visibility = View.VISIBLE
                voiceContainer.visibility = View.GONE
                voiceDel.visibility = View.GONE
                updateSubmitState()
            }

            // Playback is toggled on the worker thread, not the main thread.
            voiceContainer.setOnClickListener {
                playOrPauseAsync(voiceUrl)
            }

            // Queues the bundled animation into voicePlaySvga; updateVoiceSvga(false) then starts
            // it.
            val loader = SvgaLoaderProvider.getLoader(voicePlaySvga.context)
            val uri = SvgaAssetHelper.assetUri("svga/hello_greet_voice.svga")
            val request = SVGARequest.Builder(voicePlaySvga.context).apply {
                data(uri)
                target(voicePlaySvga)
            }.build()
            loader.enqueue(request)
            updateVoiceSvga(false)

            batchSubmit.setOnClickListener { submit() }
            // Called once here so the button starts disabled on the empty form.
            updateSubmitState()

            // observeForever is not tied to a lifecycle owner; a null state maps to 0, which
            // matches no branch in handleVoiceState.
            lifecycleState.observeForever {
                handleVoiceState(it ?: 0)
            }

            voicePlayer.run {
                // Event 18 rewinds the animation to 0% and event 603 starts it again; other events
                // are ignored.
                setEventListener {
                    when(it) {
                        18 -> updateVoiceSvga(true)
                        603 -> updateVoiceSvga(false)
                    }
                }

                // Errors and repeats both restart the animation.
                setOnErrorListener {
                    updateVoiceSvga(false)
                }

                setRepeatListener {
                    updateVoiceSvga(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.run {
            titleContent.addTextChangedListener(null)
            content.addTextChangedListener(null)
        }
    }

    private fun handleVoiceState(it: Int) {
        when (it) {
            // paused
            3 -> {
                voicePlayer.stop()
            }

            // destroyed
            4 -> {
                // Pending playOrPause posts are cleared before the thread quits, so none runs
                // against a released player.
                workerOut.removeCallbacksAndMessages(null)
                thread.quitSafely()
                voicePlayer.release()
            }
        }
    }

    /**
     * Blank URL stops playback; the same URL toggles pause and resume; a new URL stops any playing
     * clip, swaps the URL and starts it. E.g. playing A then tapping A pauses it, while tapping B
     * stops A and plays B.
     */
    internal fun playOrPause(mediaUrl: String) {
        if (mediaUrl.isBlank()) {
            voicePlayer.stop()
            return
        }
        if (voicePlayer.url == mediaUrl) {
            if (voicePlayer.isPlaying) {
                voicePlayer.pause()
            } else {
                voicePlayer.startPlayback(false)
            }
        } else {
            if (voicePlayer.isPlaying) {
                voicePlayer.stop()
            }
            voicePlayer.url = mediaUrl
            voicePlayer.startPlayback(false)
        }
    }

    /**
     * The Executor wraps workerOut.post, so Rx delivers to playOrPause on the HandlerThread;
     * errors end in the DefaultSubscriber.
     */
    private fun playOrPauseAsync(url: String) {
        Observable.just(url)
            .observeOn(Schedulers.from(Executor { workerOut.post(it) }))
            .doOnNext { playOrPause(it) }
            .subscribe(DefaultSubscriber("HelloRecorderIViewHolder.playOrPauseAsync() error."))
    }

    override fun onPause() {
        super.onPause()
        // Without a voice there is nothing to stop or detach.
        if (voiceUrl.isBlank()) return
        releaseVoiceListener(voiceUrl)
    }

    /**
     * Only acts when the given URL is the player's current one: it stops playback and removes the
     * event listener that drives the animation.
     */
    fun releaseVoiceListener(mediaUrl: String) {
        if (mediaUrl == voicePlayer.url) {
            voicePlayer.run {
                if (isPlaying) stop()
                setEventListener(null)
            }
        }
    }

    /**
     * Both read and write storage must be granted to open the picker; otherwise both are requested
     * together and the picker is not opened here.
     */
    internal fun checkPermissionAndPick() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            toAlum()
        } else {
            val permissions =
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
        }
    }

    private fun toAlum() {
        // On selection the dialog closes; when offline the selection is dropped, otherwise the
        // entries are shown at once with status 1 and the upload starts.
        mediaPickDialog = MediaPickDialog.create(
            this,
            maxPhotoCount - photoList.size,
            SupportMediaType.IMAGE,
            onSelected = { selected, _ ->
                mediaPickDialog?.dismiss()
                if (!Network.isNetworkAvailable(this)) return@create
                selected.map {
                    val userPhotoEntity = UserPhotoEntity()
                    userPhotoEntity.url = "file://${it.path}"
                    userPhotoEntity.status = 1
                    userPhotoEntity
                }.forEach {
                    photoList.add(it)
                }
                refreshPhotoViews()
                uploadImage(selected)
            }
        )
        mediaPickDialog?.safeShow(this)
    }


    /**
     * Shows a progress dialog and runs the upload on GlobalScope with Dispatchers.IO;
     * bindLifecycle ties the job to this activity. Progress comes back on the main thread and is
     * truncated by toInt, e.g. 42.7 becomes 42.
     */
    private fun uploadImage(imageList: List<AbsMediaBean>) {
        val uploadProgressDialog = UploadProgressDialog(this)
        uploadProgressDialog.show()
        val progressLis = { progress: Int ->
            uploadProgressDialog.updateProgress(progress)
            Unit
        }
        val imagePaths = ArrayList<String>(imageList.size)
        imageList.forEach {
            // The cover is used when present, otherwise the media path.
            imagePaths.add(it.cover ?: it.path)
        }
        bindLifecycle(
            GlobalScope.launch(Dispatchers.IO) {
                // Optimizes and uploads the images; the urls go to photoPaths (uploadImageWorkAsync).
                uploadImageWorkAsync(this, imagePaths, this@AddHelloRecordActivity, uploadProgressDialog) { _, _, percentage, _ ->
                    runOnMain { progressLis(percentage.toInt()) }
                }
            },
            this
        )
    }

    private fun updateVoiceSvga(stop: Boolean) {
        // Posted to the main thread because callers include the worker thread and player
        // callbacks.
        runOnMain {
            if (stop) {
                binding.voicePlaySvga.stepToPercentage(0.0, false)
            } else {
                binding.voicePlaySvga.startAnimation()
            }
        }
    }

    /**
     * Resets all three slots to empty, then fills one per photoList entry; entries past index 2
     * would not be shown.
     */
    private fun refreshPhotoViews() {
        binding.run {
            photoMaskView0.visibility = View.VISIBLE
            photoDel0.visibility = View.GONE
            photoMaskView1.visibility = View.VISIBLE
            photoDel1.visibility = View.GONE
            photoMaskView2.visibility = View.VISIBLE
            photoDel2.visibility = View.GONE
            photoList.forEachIndexed { index, it ->
                when (index) {
                    0 -> {
                        avatarOne.setImageURI(it.url)
                        photoMaskView0.visibility = View.INVISIBLE
                        photoDel0.visibility = View.VISIBLE
                    }
                    1 -> {
                        avatarTwo.setImageURI(it.url)
                        photoMaskView1.visibility = View.INVISIBLE
                        photoDel1.visibility = View.VISIBLE
                    }
                    2 -> {
                        avatarThree.setImageURI(it.url)
                        photoMaskView2.visibility = View.INVISIBLE
                        photoDel2.visibility = View.VISIBLE
                    }
                }
            }
            updateSubmitState()
        }
    }

    internal fun removePhoto(position: Int) {
        // Out-of-range indexes are ignored.
        if (position < 0 ||
            position >= photoList.size
        ) return
        try {
            photoList.removeAt(position)
            // photoPaths can be shorter than photoList while uploads are pending, e.g. 3 shown and
            // 2 uploaded: removing index 2 leaves photoPaths unchanged.
            if (position < photoPaths.size) photoPaths.removeAt(position)
            refreshPhotoViews()
        } catch (e: Exception) {

        }
    }

    /**
     * Returns binding because of apply; text made only of spaces counts as empty.
     */
    internal fun updateSubmitState(): ActivityAddHelloRecordBinding = binding.apply {
        batchSubmit.isEnabled =
            titleContent.text.isNotBlank() &&
                    voiceUrl.isNotBlank() &&
                    content.text.isNotBlank() &&
                    photoPaths.isNotEmpty()
    }

    /**
     * The trimmed texts are sent with gender 0; only a response code of 0 shows success and closes
     * the screen, and reqBack is where the loading dialog is dismissed.
     */
    internal fun submit() {
        val loadingDialog = IkLoadingDialog.Builder(this).create()
        loadingDialog.show()
        reqWithScope(
            serviceClazz = UploadLoadRecorderService::class.java,
            reqAction = {
                createRecorderVoice(
                    UploadLoadRecorderService.RecorderVoiceParam(
                        uid = UserManager.ins().uid,
                        voice_url = voiceUrl,
                        duration = voiceDuration,
                        title = binding.titleContent.text.toString().trim(),
                        greeting_words = binding.content.text.toString().trim(),
                        photos = photoPaths,
                        gender = 0
                    )
                )
            },
            success = { res ->
                if (res.code == 0) {
                    ToastUtil.showToastShort(getString(R.string.upload_success))
                    finish()
                }
            },
            onError = {
                Logger.error("AddHelloRecordActivity", "errorHandler===" + it.message)
                ToastUtil.showToastShort(getString(R.string.upload_error))
            },
            reqBack = { loadingDialog.dismiss() },
        )
    }

    internal fun showRecorderDialog() {
        val recordDialog = SayHelloRecorderDialog.newInstance()
        recordDialog.setResultListener(object : SayHelloRecorderDialog.RecordResultListener {
            // Every other result, or a callback while SayHelloVoiceRecord.isRecording is set, is
            // ignored.
            override fun clickRecorder(states: Int, path: String, time: Float) {
                // only a saved recording of at least 6 seconds is kept
                if (states != 2 ||
                    time < 6
                ) return

                if (SayHelloVoiceRecord.isRecording) return

                saveRecorder(path, time)
            }
        })

        recordDialog.show(this)
    }

    @SuppressLint("SetTextI18n")
    private fun saveRecorder(path: String, time: Float) {
        // When offline the recording is dropped without a message.
        if (!Network.isNetworkAvailable(this)) return
        val waitDialog: IkLoadingDialog = IkLoadingDialog.Builder(this).create()
        // The dialog is shown and dismissed on Main while the upload runs on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { waitDialog.show() }
            val url = recorderStrategy.uploadVoiceMessage(path, time)?.mediaUrl
            withContext(Dispatchers.Main) {
                waitDialog.dismiss()
                // A failed upload (null or blank URL) keeps any earlier voice and its duration.
                if (url.isNullOrBlank()) return@withContext
                voiceDuration = time
                voiceUrl = url
                binding.addMyVoice.visibility = View.GONE
                binding.voiceContainer.visibility = View.VISIBLE
                binding.voiceDel.visibility = View.VISIBLE
                updateSubmitState()
            }
        }
    }

}
