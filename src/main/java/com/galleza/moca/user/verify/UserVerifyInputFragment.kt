/*
 * Runs the identity-verification input screen, where a gallery-picked portrait and a camera photo
 * are each checked for a face and then submitted together. Both image paths live in a
 * UserVerifyModel taken from the host activity, and observers draw them into two image views. Face
 * checks and server error codes go through showErrorMessage and showError, which toggle two
 * failure labels and one summary line. The verify button runs uploadImagesAsync, which optimizes
 * and uploads local files and swaps them for remote URLs, and then calls postUploadResult. On
 * success that step sets the model's stage to 3. The isUploading flag blocks a second submission
 * while one is running.
 */
package com.galleza.moca.user.verify

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.bean.UserVerifyParam
import com.galleza.moca.databinding.FragmentUserVerifyInputBinding
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.toLogMessage
import com.galleza.moca.track.UploadImageTrack
import com.galleza.moca.util.detectFace
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.quavatro.ingkee.network.http.DefaultSubscriber
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.api.UserProfileApi
import app.repository.query.live.observeUser
import app.date.FileCacheUtil
import app.date.ownerLifecycleJob
import app.date.viewLifecycleJob
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import lib.platform.core.media.photo.PhotoSelector as MediaPicker
import app.platform.common.login.user.UserManager
import i.p.c.l.image.ImageDownloader
import app.platform.base.storage.hash.md5String
import app.storage.StoragePaths
import app.ui.click.isClickAllowed
import app.ui.click.isClickBlocked
import app.core.common.ui.widget.span.ResourceImageSpan as IconSpan
import app.ui.toast.ToastUtil
import i.p.f.image.TempImageHelper
import rx.android.schedulers.AndroidSchedulers

class UserVerifyInputFragment : BaseFragment(R.layout.fragment_user_verify_input) {
    private val binding by ViewBindingProperty(FragmentUserVerifyInputBinding::class.java)
    /**
     * Read lazily, once, from the current glue; later profile changes arrive through observeUser
     * instead, so the gender placeholder and the portrait comparison after submit use this first
     * snapshot.
     */
    private val user by lazy { UserModelRepositoryGlue.getCurrentGlue().getUser() }
    /**
     * Set in uploadImagesAsync only after both images pass the presence checks, and cleared by the
     * failure branches and by the success handler in postUploadResult.
     */
    private var isUploading = false

    /**
     * Assigned in onViewCreated from the activity's ViewModel store, so the portrait, verify and
     * stage values outlive this view; reading it before that assignment throws.
     */
    lateinit var model: UserVerifyModel
    /**
     * Holds the code passed to the most recent showErrorMessage call; showError reads it so a
     * not-same-person result is not overwritten when a single slot is cleared.
     */
    private var lastErrorCode: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizes the spacer to the status bar height so the title bar sits below the bar.
        binding.statusBarSpace.apply {
            layoutParams = layoutParams.apply {
                height = requireActivity().getStatusBarHeight()
            }
        }

        // Without an attached activity, the rest of the setup, including the model assignment, is
        // skipped.
        val act = activity ?: return
        model = ViewModelHelper.of(act).get(UserVerifyModel::class.java)

        val titleBar = binding.titleBar

        titleBar.setNavListener(View.OnClickListener {
            if (it.isClickAllowed())
                act.onBackPressed()
        })

        // Seeds the portrait slot before the observer is attached, so the stored portrait is drawn
        // as soon as the view is created.
        model.portrait.value = user?.portrait
        model.portrait.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.portraitLeft.setImageURI(if (it.startsWith("/")) "file://$it" else it)
            }
        }


        // 监听当前的用户数据，用户本人的头像与认证图片同步
        UserModelRepositoryGlue.getGlue(UserManager.ins().uid)
                .observeUser(viewLifecycleOwner) {
                    // A null user or portrait stores an empty string, which uploadImagesAsync
                    // later treats as a missing portrait.
                    model.portrait.value = it?.user?.portrait ?: ""
                }

        binding.clickLeft.setOnClickListener {
            if (it.isClickBlocked()) return@setOnClickListener

            // The coroutine is bound to the view lifecycle through viewLifecycleJob with the
            // clicked view, so picking stops when the view goes away.
            GlobalScope.launch(Dispatchers.Main) {
                MediaPicker.pickPhotos(activity, true, 1f, 4) { photos ->
                    val path = photos?.firstOrNull()?.path
                    // A cancelled pick gives no path and leaves the current portrait as it is.
                    if (path == null) return@pickPhotos
                    Logger.d("onSelectPhoto():$path".toLogMessage())
                    model.portrait.postValue(path)
                    // A failed check marks the portrait slot with code 4001; a passing check
                    // clears that slot through showError, which then recomputes the summary line.
                    if (!detectFace(path, CHECK_FACE_TYPE_PORTRAIT, false)) {
                        showErrorMessage(CODE_PORTRAIT_NO_FACE, getString(R.string.user_authentication_avatar_face_error))
                    } else {
                        showError(CODE_PORTRAIT_NO_FACE)
                    }
                }
            }.viewLifecycleJob(it)

        }

        model.verify.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.portraitRight.setImageURI(if (it.startsWith("/")) "file://$it" else it)
            }
        }

        binding.clickRight.setOnClickListener {
            if (it.isClickBlocked()) return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {

                // The camera path is used only when all three permissions are already granted;
                // otherwise all three are requested with request code 100 and no photo is taken on
                // this tap.
                val permc = ContextCompat.checkSelfPermission(it.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                val permr = ContextCompat.checkSelfPermission(it.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val permw = ContextCompat.checkSelfPermission(it.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                if (permc && permr && permw) {
                    // The camera writes into this fresh temp path, and the path is kept only if
                    // the file ends up non-empty.
                    val path = TempImageHelper.createTempImagePath()
                    MediaPicker.takePhoto(activity, path, false, 1f) { photos ->
                        if (photos.isNullOrEmpty()) return@takePhoto
                        // An empty file means no image was captured, so the previous verify photo
                        // stays in place.
                        if (!FileCacheUtil.isFileNonEmpty(path)) return@takePhoto
                        Logger.d("onTakePhoto():$path".toLogMessage())
                        // The previous verify path is handed to deleteFile before the new one
                        // replaces it, so repeated captures do not pile up temp files.
                        model.verify.value?.let { old -> FileCacheUtil.deleteFile(old) } // delete old

                        model.verify.postValue(path)
                        if (!detectFace(path, CHECK_FACE_TYPE_VERIFY)) {
                            showErrorMessage(CODE_VERIFY_NO_FACE, getString(R.string.user_authentication_photo_face_error))
                        } else {
                            showError(CODE_VERIFY_NO_FACE)
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(act, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                }
            }.viewLifecycleJob(it)
        }

        binding.verify.setOnClickListener {
            if (it.isClickBlocked()) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                // While any failure label is visible, the current summary text is shown as a toast
                // and nothing is uploaded.
                if (hasErrors()) {
                    ToastUtil.showToastShort(binding.error.text.toString())
                } else {
                    uploadImagesAsync()
                }
            }.viewLifecycleJob(it)
        }

        // Gender 1 picks the first placeholder and any other value picks the second; corners are
        // rounded to 5dp, and a zero fade makes swapped images appear at once.
        binding.portraitLeft.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImage(if (user?.gender == 1) {
                    R.drawable.common_icon_head_gilr
                } else {
                    R.drawable.common_icon_head_boy
                })
                .setRoundingParams(RoundingParams.fromCornersRadius(5f.dpToPx()))
                .setFadeDuration(0)
                .build()

        binding.portraitRight.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImage(if (user?.gender == 1) {
                    R.drawable.common_icon_head_gilr
                } else {
                    R.drawable.common_icon_head_boy
                })
                .setRoundingParams(RoundingParams.fromCornersRadius(5f.dpToPx()))
                .setFadeDuration(0)
                .build()

        // The stored portrait is checked once per view. Its cached copy is named by the MD5 of the
        // portrait URL plus "_verify" inside the image directory, reused when non-empty, and
        // downloaded under that name otherwise.
        user?.let {
            val portrait: String? = it.portrait
            if (portrait.isNullOrBlank()) return@let
            // 头像检测
            val temp = File(StoragePaths.getNewImageDir(), "${portrait.md5String()}_verify")
            if (FileCacheUtil.isFileNonEmpty(temp.absolutePath)) {
                if (!detectFace(temp.absolutePath, CHECK_FACE_TYPE_PORTRAIT, false)) {
                    // 仅当界面上的头像仍是刚加载出来的头像时才显示错误
                    if (portrait == model.portrait.value) {
                        showErrorMessage(CODE_PORTRAIT_NO_FACE, getString(R.string.user_authentication_avatar_face_error))
                    }
                }
            } else {
                // The downloaded path is checked on the main thread; download errors go to
                // DefaultSubscriber with a message that includes the portrait URL.
                ImageDownloader.downloadImage(portrait, temp.name, 0, 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { path ->
                            // detect face
                            if (FileCacheUtil.isFileNonEmpty(path)) {
                                if (!detectFace(path, CHECK_FACE_TYPE_PORTRAIT, false)) {
                                    if (portrait == model.portrait.value) {
                                        showErrorMessage(CODE_PORTRAIT_NO_FACE, getString(R.string.user_authentication_avatar_face_error))
                                    }
                                }
                            }
                        }
                        .subscribe(DefaultSubscriber("detect portrait error." + portrait))
            }
        }

        // Because the model is scoped to the activity, a verify photo from an earlier view of this
        // fragment is re-checked here.
        val verify = model.verify.value
        if (verify != null && !verify.isBlank()) if (!detectFace(verify, CHECK_FACE_TYPE_VERIFY)) {
            showErrorMessage(CODE_VERIFY_NO_FACE, getString(R.string.user_authentication_photo_face_error))
        }
    }

    /**
     * Clears only the failure label for the given code, then rebuilds the summary line. For
     * example, after fixing the portrait while the verify photo still fails, fail4001 is hidden,
     * fail4002 stays visible, and the summary shows user_verify_no_face with code 4002.
     */
    private fun showError(code: Int) {
        if (isDetached) return
        if (view == null) return

        when (code) {
            CODE_PORTRAIT_NO_FACE -> binding.fail4001.run {
                visibility = View.GONE
                text = ""
            }
            CODE_VERIFY_NO_FACE -> binding.fail4002.run {
                visibility = View.GONE
                text = ""
            }
        }

        // With no label left visible, the summary falls back to the confirm prompt, and CODE_NONE
        // resets lastErrorCode.
        if (!hasErrors()) {
            showErrorMessage(CODE_NONE, getString(R.string.user_verify_confirm))
            return
        }

        if (lastErrorCode == CODE_NOT_THE_SAME_PERSON) {
            // the not-same-person message stays as it is
        } else if (binding.fail4001.visibility == View.VISIBLE) {
            showErrorMessage(CODE_PORTRAIT_NO_FACE, getString(R.string.user_info_no_face))
        } else if (binding.fail4002.visibility == View.VISIBLE) {
            showErrorMessage(CODE_VERIFY_NO_FACE, getString(R.string.user_verify_no_face))
        }
    }

    /**
     * Returns false once the view is gone, so callers on a torn-down view act as if there were no
     * errors.
     */
    private fun hasErrors(): Boolean {
        if (isDetached) return false
        if (view == null) return false
        return (binding.fail4001.visibility == View.VISIBLE) or (binding.fail4002.visibility == View.VISIBLE)
    }

    /**
     * Sets the labels and the summary line for one code. The label text is the first string for
     * 4003 and the second string for every other code. Codes outside the when branch, such as an
     * unlisted server code, leave both labels untouched but still replace the summary text and
     * lastErrorCode.
     */
    private fun showErrorMessage(code: Int, msg: String) {
        if (isDetached) return
        if (view == null) return
        val valueState = if (code == CODE_NOT_THE_SAME_PERSON) {
            "非同一人"
        } else {
            "不合格"
        }

        when (code) {
            CODE_PORTRAIT_NO_FACE -> binding.fail4001.run {
                visibility = View.VISIBLE
                text = valueState
            }
            CODE_VERIFY_NO_FACE -> binding.fail4002.run {
                visibility = View.VISIBLE
                text = valueState
            }
            // A not-same-person result marks both slots, because neither image alone is at fault.
            CODE_NOT_THE_SAME_PERSON -> {
                binding.fail4001.visibility = View.VISIBLE
                binding.fail4002.visibility = View.VISIBLE
                binding.fail4001.text = valueState
                binding.fail4002.text = valueState
            }
            CODE_NONE -> {
                binding.fail4001.run {
                    visibility = View.GONE
                }
                binding.fail4002.run {
                    visibility = View.GONE
                }

                binding.fail4001.text = ""
                binding.fail4002.text = ""
            }
        }

        // Only CODE_NONE shows the message as plain text; every other code gets a prefix carrying
        // the warning icon span, followed by two spaces and the message.
        if (code == CODE_NONE) {
            binding.error.text = msg
            binding.error.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.error.text = SpannableStringBuilder().apply {
                append("提示:", IconSpan(requireContext(), R.drawable.user_verify_info_label_warning), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append("  " + msg)
            }
            binding.error.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Recorded last, so showError sees the code that produced the text now on screen.
        lastErrorCode = code
    }

    /**
     * Checks run in order: portrait present, verify present, then no upload in progress. A missing
     * image therefore shows a toast without setting isUploading.
     */
    private fun uploadImagesAsync() {
        val portrait = model.portrait.value ?: ""
        if (portrait.isNullOrBlank()) {
            ToastUtil.showToastShort(getString(R.string.user_verify_input_portrait_not_found))
            return
        }

        val verifyImage = model.verify.value ?: ""
        if (verifyImage.isNullOrBlank()) {
            ToastUtil.showToastShort(getString(R.string.user_verify_input_verify_not_found))
            return
        }

        if (isUploading) {
            ToastUtil.showToastShort(getString(R.string.user_verify_uploading_photo))
            return
        }

        isUploading = true

        // Only local, non-empty files need uploading. For example, a remote portrait URL with a
        // local verify photo gives a list of one, and only that file is uploaded.
        val list = listOf(portrait, verifyImage)
                .filter { !it.startsWith("http") && FileCacheUtil.isFileNonEmpty(it) }
        // With nothing to upload, both values go straight to postUploadResult, which rejects any
        // entry that is neither an http URL nor an existing non-empty file.
        if (list.isNotEmpty()) {
            val loading = UploadProgressDialog(requireActivity() as BaseActivity)
            loading.setStateText(getString(R.string.user_verify_uploading_photo))
            loading.show()
            // Only the third argument, the progress fraction, drives the dialog; it is truncated
            // to an Int.
            val progressLis = { _: Long, _: Long, progress: Float, _: Long ->
                loading.updateProgress(progress.toInt())
            }
            // Optimization runs on the IO dispatcher, and any exception becomes a null result that
            // the main-thread block reports as an upload failure.
            GlobalScope.launch(Dispatchers.IO) {
                val result = try {
                    list.map { ImageOptimizer.optimizeEasy(it) }
                } catch (ex: Exception) {
                    null
                }

                GlobalScope.launch(Dispatchers.Main) {
                    if (isDetached) return@launch
                    if (view == null) return@launch

                    if (result.isNullOrEmpty()) {
                        isUploading = false
                        loading.dismiss()
                        ToastUtil.showToastShort(getString(R.string.user_verify_upload_failed))
                        return@launch
                    }

                    // Face errors are checked again because a photo may have been replaced and
                    // failed its check while optimization ran.
                    if (hasErrors()) {
                        isUploading = false
                        loading.dismiss()
                        ToastUtil.showToastShort(binding.error.text.toString())
                        return@launch
                    }

                    // The optimized copies are uploaded in list order, and the job is tied to the
                    // view lifecycle owner.
                    UploadType.IMAGE.uploadMultiFile({ resultList ->
                        if (isDetached) return@uploadMultiFile
                        if (view == null) return@uploadMultiFile

                        // Every result's success flag is checked; the images are treated as
                        // failed when any entry reports failure.
                        if (resultList.any { it.isSuccess.not() }) {
                            isUploading = false
                            loading.dismiss()
                            ToastUtil.showToastShort(getString(R.string.user_verify_upload_failed))
                            return@uploadMultiFile
                        }

                        if (hasErrors()) {
                            isUploading = false
                            loading.dismiss()
                            ToastUtil.showToastShort(binding.error.text.toString())
                            return@uploadMultiFile
                        }

                        // Entries without a URL become empty strings, and order is kept so each
                        // index still matches result and list.
                        val urls = resultList.map { it.urlOrEmpty }.toList()

                        // result holds the optimized local paths in the same order as the upload
                        // arguments, so urls[index] pairs each upload URL with its file. Each
                        // entry's original path is matched against the current portrait and verify values, so only
                        // an unchanged slot is swapped to its remote URL; a slot the user replaced
                        // during the upload keeps its new local path.
                        result.forEachIndexed { index, local ->
                            UploadImageTrack.reportImage(3, local, urls[index])

                            // The optimized copy is deleted once it has been reported, since only
                            // the remote URL is used from here on.
                            FileCacheUtil.deleteFile(local)

                            // If portrait and verify hold the same path, only the portrait branch
                            // matches, because when picks its first equal branch.
                            when (list[index]) {
                                model.portrait.value -> model.portrait.value = urls[index]
                                model.verify.value -> model.verify.value = urls[index]
                            }
                        }

                        loading.dismiss()
                        // The third element is always empty and maps to the third UserVerifyParam
                        // argument.
                        postUploadResult(listOf(model.portrait.value ?: "", model.verify.value
                                ?: "", ""))
                    }, progressLis, result.toTypedArray())
                            .ownerLifecycleJob(viewLifecycleOwner)
                }
            }.ownerLifecycleJob(this)
        } else {
            postUploadResult(listOf(portrait, verifyImage, ""))
        }
    }

    /**
     * Requires exactly three entries: portrait, verify photo and a third value. Any entry that is
     * neither an http URL nor a non-empty local file stops the submission with an error toast.
     */
    private fun postUploadResult(urls: List<String>) {
        Logger.d("urls=$urls".toLogMessage())

        if (urls.size != 3) {
            ToastUtil.showToastShort(getString(R.string.user_verify_input_submit_error))
            isUploading = false
            return
        }

        val illegal = urls.find { !it.startsWith("http") && !FileCacheUtil.isFileNonEmpty(it) } ?: ""

        Logger.d("illegal=$illegal".toLogMessage())

        if (illegal.isNotBlank()) {
            ToastUtil.showToastShort(getString(R.string.user_verify_input_submit_error))
            isUploading = false
            return
        }

        val param = UserVerifyParam(urls[0], urls[1], urls[2])
        // The first block sends the request, the second handles success, the third receives a
        // server error with a code and message, and onError covers network failures; each of these
        // outcomes clears isUploading.
        reqSupervisorScope(UserProfileApi::class.java, {
            submitAuthentication(param)
        }, {
            ToastUtil.showToastShort(getString(R.string.user_verify_input_submit_done))
            UserModelRepositoryGlue.getGlue(UserManager.ins().uid).run {
                // The cached user is invalidated only when the submitted portrait differs from the
                // snapshot read at first access.
                if (user?.portrait != urls[0]) {
                    invalidateUser()
                }
            }
            // A fresh entity carrying only authentication = 2 is saved through the repository.
            val entity = UserModelEntity()
            entity.authentication = 2

            UserModelRepository.get().saveUser(entity)

            // Posts stage 3 to the activity-scoped model that this fragment shares.
            model.stage.postValue(3)
            isUploading = false
        }, {

            var message = it.message

            if (message.isNullOrBlank()) {
                message = getString(R.string.user_verify_confirm)
            }

            // Server codes 4001 to 4003 light the matching labels through showErrorMessage, while
            // any other code only replaces the summary line; a blank server message falls back to
            // the confirm prompt.
            showErrorMessage(it.code, message)

            isUploading = false

        }, onError = {
            ToastUtil.showToastShort(getString(R.string.network_error_na))
            isUploading = false
        })
    }

    /**
     * The 4001 to 4003 codes serve both the local face checks and server error responses, and the
     * two CHECK_FACE values select the detectFace mode for the portrait and the verify photo.
     */
    companion object {
        private const val CODE_NONE = 0
        private const val CODE_PORTRAIT_NO_FACE = 4001
        private const val CODE_VERIFY_NO_FACE = 4002
        private const val CODE_NOT_THE_SAME_PERSON = 4003
        private const val CHECK_FACE_TYPE_PORTRAIT = 0
        private const val CHECK_FACE_TYPE_VERIFY = 1
    }
}
