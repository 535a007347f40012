/*
 * A full-width dialog anchored to the bottom of the screen offers three actions: play a demo
 * video, pick a video from storage and upload it, or record a new one. Each action reports a video
 * and a cover string through resultCallback. show() creates the dialog, puts the origin position
 * into its arguments, stores the caller's callback and displays it. Every click handler first
 * checks ClickGuard, then runs its work in a main-thread coroutine bound to the clicked view. The
 * pick and record actions request permissions before they open the picker or the recorder, and the
 * dialog then dismisses itself.
 */
package com.galleza.moca.dialog

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import app.util2.DialogUtils as DialogHelper
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.coroutine.view.lifecycle.ViewJobBinder
import app.link.call.PermissionHelper
import app.video.ThumbnailGenerator
import com.galleza.moca.AppConfigManager
import com.galleza.moca.MediaPickDialog
import com.galleza.moca.R
import com.galleza.moca.SupportMediaType
import com.galleza.moca.VideoPlayActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.databinding.DialogVideoUploadBinding
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.util.safeShow
import com.galleza.moca.utils.VideoUtils
import com.galleza.moca.video.VideoRecordActivity
import com.galleza.moca.view.BaseDialogFragment
import com.galleza.moca.voice.widget.UploadProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoUploadDialog : BaseDialogFragment() {

    /**
     * Receives (video, cover). After an upload these are URLs taken from the upload results. After
     * a recording they are the values VideoRecordActivity returns. When it is null, results are
     * dropped silently.
     */
    var resultCallback: ((String, String) -> Unit)? = null
    /**
     * Inflated on demand by ViewBindingProperty; onCreateView only returns its root, so all views
     * come from this binding.
     */
    private val binding by ViewBindingProperty(DialogVideoUploadBinding::class.java)
    /**
     * Kept in a field so the pick callback can dismiss the picker. It is replaced each time
     * storage permission is granted.
     */
    private var mediaPickDialog: MediaPickDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                dismiss()
            }
            ViewJobBinder.bind(job, it)
        }
        // Read once when the view is created. The preview click and the cover loader both capture
        // this value, so a later change to the config is not seen while this view exists.
        val videoUrl = AppConfigManager.demoVideoUrl
        binding.flVideo.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // If the fragment is detached, the activity is null and the click does nothing. A
                // null or blank URL also leaves the dialog open.
                val activity = activity ?: return@launch
                if (!videoUrl.isNullOrBlank()) {
                    VideoPlayActivity.start(activity, videoUrl)
                    dismiss()
                }
            }
            ViewJobBinder.bind(job, it)
        }

        // This coroutine is not bound to any view. A null cover from getVideoCover clears the
        // image, while an exception leaves the current image in place.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val imageView = binding.iconImage
                val faceBitmap: Bitmap? = VideoUtils.getVideoCover(videoUrl)
                imageView.setImageBitmap(faceBitmap)
            } catch (e: Exception) {
                // The preview image stays as it is when the cover cannot be loaded.
            }
        }

        binding.tvUploadVideo.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                PermissionHelper.request(
                    this@VideoUploadDialog,
                    listOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    {
                        mediaPickDialog = MediaPickDialog.create(
                            context as FragmentActivity,
                            supportMediaType = SupportMediaType.VIDEO
                        ) { selectList, _ ->
                            if (selectList.isEmpty()) {
                                // An empty selection returns without dismissing the picker, so the
                                // user can pick again.
                                return@create
                            }

                            val media = selectList.first()
                            // The progress dialog is attached to the app's current activity,
                            // because this dialog was already dismissed right after the picker was
                            // shown.
                            val activity = AppStateComponent.currentActivity as FragmentActivity
                            val progressDialog = UploadProgressDialog(activity)
                            progressDialog.show()

                            // Thumbnail creation and upload run off the main thread; any exception
                            // closes the progress dialog and shows the failure toast.
                            GlobalScope.launch(Dispatchers.IO) {
                                try {
                                    // Both paths from the pair are uploaded together, each
                                    // labelled with its media type.
                                    val (thumbnailPath, htmlPath) = ThumbnailGenerator.createThumbnails(media.path)
                                    val files = listOf(
                                        thumbnailPath to "video",
                                        htmlPath to "image"
                                    )
                                    if (files.isEmpty()) {
                                        ToastUtil.showToastRes(R.string.common_unknown_error)
                                        return@launch
                                    }
                                    // Progress percentages are truncated to Int and capped at 100,
                                    // so 104.7 shows as 100. Values below zero are passed through
                                    // unchanged.
                                    UploadType.VIDEO.uploadMultiImageAndVideo(
                                        onRequestBack = { uploadList ->
                                            DialogHelper.safeDismiss(progressDialog)
                                            val isSuccess = uploadList.firstOrNull()?.isSuccess == true
                                            if (isSuccess) {
                                                // Only the first result decides success. Each URL is
                                                // then found by file extension, and a missing .mp4
                                                // or .jpg entry yields "" rather than skipping the
                                                // callback.
                                                val videoPath =
                                                    uploadList.firstOrNull { it.filePath.endsWith(".mp4") }?.getUrl() ?: ""
                                                val thumbnailPath =
                                                    uploadList.firstOrNull { it.filePath.endsWith(".jpg") }?.getUrl() ?: ""
                                                resultCallback?.invoke(videoPath, thumbnailPath)
                                            } else {
                                                ToastUtil.showToastRes(R.string.bg_change_upload_fail)
                                            }
                                        },
                                        listener = { _, _, percent, _ ->
                                            val progress = percent.toInt().coerceAtMost(100)
                                            progressDialog.updateProgress(progress)
                                        },
                                        medias = files.toTypedArray()
                                    )
                                } catch (e: Exception) {
                                    // Handles exceptions thrown while creating the thumbnails or
                                    // starting the upload. It closes the progress dialog, the same
                                    // way a finished upload does.
                                    DialogHelper.safeDismiss(progressDialog)
                                    ToastUtil.showToastRes(R.string.bg_change_upload_fail)
                                }
                            }
                            // The picker closes as soon as the upload coroutine is launched; it
                            // does not wait for the upload to finish.
                            mediaPickDialog?.dismiss()
                        }
                        mediaPickDialog?.safeShow(activity)
                        // This dialog dismisses itself while the picker is still open. The picker
                        // callback still reaches resultCallback through this fragment instance.
                        dismiss()
                    },
                    onFailed = {
                        Logger.warn("打开相册失败，未获得权限")
                        ToastUtil.showToastRes(R.string.toast_allow_permission)
                    },
                    tips = GlobalContext.getString(R.string.permissions_settings_video_permission_storage),
                )
            }
            ViewJobBinder.bind(job, it)
        }

        binding.tvShootVideo.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                PermissionHelper.request(
                    this@VideoUploadDialog,
                    listOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    {
                        // The recorder's results go straight to the callback without an upload,
                        // and the gif value is ignored. An empty video string means nothing is
                        // reported.
                        VideoRecordActivity.launch(context as Activity) { video, gif, cover ->
                            if (video.isNotEmpty()) {
                                resultCallback?.invoke(video, cover)
                            }
                        }
                        // Dismissed immediately after the recorder is launched, before any result
                        // arrives.
                        dismiss()
                    },
                    onFailed = {
                        Logger.error("调用录视频失败，未获得权限")
                        ToastUtil.showToastRes(R.string.toast_allow_permission)
                    },
                    tips = GlobalContext.getString(R.string.permissions_settings_video_permission_storage)
                )
            }
            ViewJobBinder.bind(job, it)
        }

        // Swallows clicks on the root view.
        binding.root.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
            }
            ViewJobBinder.bind(job, it)
        }
    }

    companion object {
        /**
         * Argument key under which show() stores the origin position. This class never reads it
         * back.
         */
        private val KEY_FROM_POSITION = "FROM_POSITION"
        /**
         * Exposes the key so that code reading the arguments uses the same string that show()
         * writes.
         */
        fun getFromPositionKey() = KEY_FROM_POSITION

        /**
         * Builds a new instance for each call. The callback is stored only in a field, not in the
         * arguments.
         */
        fun show(activity: FragmentActivity, from: Int, callback: ((String, String) -> Unit)?) {
            VideoUploadDialog().apply {
                arguments = Bundle().apply { putInt(getFromPositionKey(), from) }
                resultCallback = callback
            }.also { it.safeShow(activity) }
        }
    }
}
