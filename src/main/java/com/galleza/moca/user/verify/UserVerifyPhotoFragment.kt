/*
 * Collects two images for identity verification: a portrait picked from the gallery and a self
 * photo taken with the camera. Each runs through detectFace, and its path goes into a
 * UserVerifyModel shared at activity scope. The result of each check sets one of two flags,
 * avatarValid and photoValid. Each setter calls updateNextButton, which enables the next button
 * only when both flags are true. On creation, a portrait URL already on the user record is
 * downloaded and checked. The next button then moves on to UserVerifyVideoFragment.
 */
package com.galleza.moca.user.verify

import android.Manifest.permission
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galleza.moca.R
import com.galleza.moca.databinding.FragmentUserVerifyUploadPhotoBinding
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.detectFace
import com.galleza.moca.util.onClick
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.blankj.utilcode.util.FileUtils
import app.link.call.PermissionHelper
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import lib.platform.core.media.photo.PhotoSelector as PhotoPicker
import i.p.c.l.image.ImageDownloader
import app.util2.HashUtil
import app.storage.StoragePaths
import i.p.f.image.TempImageHelper
import rx.android.schedulers.AndroidSchedulers
import java.io.File

class UserVerifyPhotoFragment : Fragment(R.layout.fragment_user_verify_upload_photo) {

    private val binding by ViewBindingProperty(FragmentUserVerifyUploadPhotoBinding::class.java)

    /**
     * Read once, on first use, and then cached for the fragment's lifetime; when it is null, no
     * stored portrait is loaded or checked.
     */
    private val user: UserModelEntity? by lazy { UserModelRepositoryGlue.getCurrentGlue().getUser() }

    /**
     * Assigned in onViewCreated before any click listener is registered, so the picker callbacks
     * can use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: UserVerifyModel

    private fun selectAndUploadAvatar() {
        // The first lambda runs the picker once permission is granted; the second only logs the
        // failure.
        PermissionHelper.requestPermissions(this, listOf(
                permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE
        ), {
            activity?.let {
                PhotoPicker.pickPhotos(it, true, 1F, 4) { pathList ->
                    if (!pathList.isNullOrEmpty() && !pathList[0].path.isNullOrEmpty()) {
                        val imagePath = pathList[0].path
                        // A missing file is skipped silently, so neither the flag nor the error
                        // views change.
                        if (FileUtils.isFileExists(imagePath)) {
                            Logger.info("selectAndUploadAvatar, path: $imagePath")
                            model.portrait.postValue(imagePath)
                            // Portrait checks pass 0 and false, while self-photo checks pass 1;
                            // the error text and mark are shown or hidden to match the result.
                            if (detectFace(imagePath, 0, false)) {
                                setAvatarValid(true)
                                binding.avatarErrorContent.isInvisible = true
                                binding.avatarIllegalMark.isGone = true
                            } else {
                                setAvatarValid(false)
                                binding.avatarErrorContent.isVisible = true
                                binding.avatarIllegalMark.isVisible = true

                            }
                        }
                    }
                }
            }
        }, { e ->
            Logger.error("VerifyPhoto", "选择图片失败，未获得READ_EXTERNAL_STORAGE权限")
        }, GlobalContext.getString(R.string.auth_external_need))
    }

    /**
     * Starts false, so the next button stays disabled until a portrait passes the face check.
     */
    private var avatarValid = false

    /**
     * Every change re-evaluates the next button, so callers never toggle the button themselves.
     */
    fun setAvatarValid(valid: Boolean) {
        avatarValid = valid
        updateNextButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelHelper.of(requireActivity()).get(UserVerifyModel::class.java)
        // Writes the stage to the shared model each time this view is created.
        model.realCertifyStage.value = 1
        binding.apply {

            takeAvatarButton.onClick { selectAndUploadAvatar() }
            // Tapping the image goes through the button, so both share one selection flow.
            avatarImageView.onClick { takeAvatarButton.performClick() }
            takeSelfButton.onClick { takeAndUploadPhoto() }
            selfPhotoImageView.onClick { takeSelfButton.performClick() }

            model.portrait.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                if (it.startsWith("/")) {
                    avatarImageView.setImageURI("file://$it")
                } else {
                    avatarImageView.setImageURI(it)
                }
            })
            user?.portrait?.let { url ->
                if (url.isNotBlank()) {
                    // The file name is a hash of the URL plus a _certify suffix, so the same URL
                    // always maps to the same file.
                    val targetFile = File(StoragePaths.newImageDir, "${HashUtil.md5String(url)}_certify")
                    FileUtils.delete(targetFile)
                    if (FileUtils.isFileExists(targetFile.absolutePath)) {
                        // The failure is applied only when the model's portrait equals this URL at
                        // this point in the method.
                        if (!detectFace(targetFile.absolutePath, 0, false) && url == model.portrait.value) {
                            binding.avatarErrorContent.isVisible = true
                            binding.avatarIllegalMark.isVisible = true
                            setAvatarValid(false)
                        }
                    } else {
                        // 文件不存在，去下载图片
                        ImageDownloader.downloadImage(url, targetFile.name, 0, 0).observeOn(AndroidSchedulers.mainThread()).doOnNext { path ->
                            if (FileUtils.isFileExists(path)) {
                                // Here the face check result is applied only when the portrait
                                // being checked is still the one shown; if the user
                                // picked another photo before the download finished, the result is
                                // ignored and the new photo's own check decides.
                                if (url != model.portrait.value) return@doOnNext
                                if (detectFace(path, 0, false)) setAvatarValid(true).also {
                                    binding.avatarErrorContent.isInvisible = true
                                    binding.avatarIllegalMark.isGone = true
                                } else {
                                    binding.avatarErrorContent.isVisible = true
                                    binding.avatarIllegalMark.isVisible = true
                                    setAvatarValid(false)
                                }
                            }
                        }.subscribe(DefaultSubscriber("detect portrait error.$url"))
                    }
                }
            }
            // Restores the self-photo check from a path the shared model already holds, since that
            // model outlives this view; a null or blank path leaves photoValid false.
            model.verify.value?.let { verify ->
                if (verify.isBlank()) return@let
                if (detectFace(verify, 1)) {
                    setPhotoValid(true)
                    binding.photoErrorContent.isInvisible = true
                    binding.selfPhotoIllegalMark.isGone = true
                } else {
                    setPhotoValid(false)
                    binding.photoErrorContent.isVisible = true
                    binding.selfPhotoIllegalMark.isVisible = true
                }
            }

            // Uses the user's stored portrait only when the model has none, so a locally picked
            // portrait survives the view being recreated.
            if (model.portrait.value.isNullOrEmpty()) {
                model.portrait.value = user?.portrait
            }
            model.verify.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                if (it.startsWith("/")) {
                    selfPhotoImageView.setImageURI("file://$it")
                } else {
                    selfPhotoImageView.setImageURI(it)
                }
            })

            nextButton.onClick {
                // Added to the back stack under a name, so pressing back returns to this fragment
                // with the shared model intact.
                parentFragmentManager.beginTransaction().apply {
                    replace(R.id.content_container, UserVerifyVideoFragment::class.java, null, null)
                    addToBackStack("USER_VERIFY_PHOTO")
                    commit()
                }
            }

        }
    }

    /**
     * Starts false; only a self photo that passes detectFace with mode 1 sets it.
     */
    private var photoValid = false
    fun setPhotoValid(valid: Boolean) {
        photoValid = valid
        updateNextButton()
    }

    private fun takeAndUploadPhoto() {
        PermissionHelper.requestPermissions(this, listOf(permission.CAMERA), {
            // The camera writes to this temp path, so success is judged by a file existing there
            // rather than by the returned entry's path.
            val path = TempImageHelper.createTempImagePath()
            PhotoPicker.takePhoto(activity, path, false, 1F) { pathList ->
                if (!pathList.isNullOrEmpty() && !pathList[0].path.isNullOrEmpty()) {
                    if (FileUtils.isFileExists(path)) {
                        // Removes the previous self photo via FileUtils.delete before the new path replaces
                        // it, so only the latest capture is kept.
                        model.verify.value?.let { FileUtils.delete(it) }
                        // postValue updates observers later, so the face check below uses the
                        // local path instead of reading the model.
                        model.verify.postValue(path)
                        if (detectFace(path, 1)) {
                            setPhotoValid(true)
                            binding.photoErrorContent.isInvisible = true
                            binding.selfPhotoIllegalMark.isGone = true
                        } else {
                            setPhotoValid(false)
                            binding.photoErrorContent.isVisible = true
                            binding.selfPhotoIllegalMark.isVisible = true
                        }
                    }
                }
            }
        }, {
        }, GlobalContext.getString(R.string.take_photo_auth))
    }

    private fun updateNextButton() {
        binding.nextButton.apply {
            // Both flags must be true; for example, a valid portrait with a failed self photo
            // keeps the button disabled.
            isEnabled = avatarValid && photoValid
            if (isEnabled) {
                // When the button becomes enabled, the scroll view scrolls to the y value of its
                // own bottom edge.
                binding.scrollView.let { it.smoothScrollTo(0, it.bottom) }
            }
        }
    }

}
