/*
 * Runs the video step of user verification. When the view is created, it sets the shared
 * activity-scoped UserVerifyModel to certify stage 2 and makes back presses pop the fragment back
 * stack. The record button asks for camera, audio and storage permissions. Once they are granted,
 * the button reads the model's portrait and verify values and starts UserVerifyVideoRecordActivity
 * with them. An OK result invalidates the cached current user and posts stage 3 to the model. If
 * either value is missing, a toast is shown and recording does not start.
 */
package com.galleza.moca.user.verify

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.galleza.moca.R
import com.galleza.moca.databinding.FragmentUserVerifyUploadVideoBinding
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.onClick
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.link.call.PermissionHelper
import sdk.common.business.viewmodel.ViewModelHelper

class UserVerifyVideoFragment : Fragment(R.layout.fragment_user_verify_upload_video) {
    private lateinit var model: UserVerifyModel

    private val binding by ViewBindingProperty(FragmentUserVerifyUploadVideoBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is obtained from the activity, so this is the same UserVerifyModel instance
        // that the other screens in that activity use; it is assigned before any click can read
        // it.
        model = ViewModelHelper.of(requireActivity()).get(UserVerifyModel::class.java)
        model.realCertifyStage.value = 2

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed; it is enabled from the start, so it takes back presses away from the activity
        // while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }
        )

        binding.startRecordButton.onClick {

            PermissionHelper.requestPermissions(
                this@UserVerifyVideoFragment,
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                {
                    // Both values are read only after permission is granted, so they show the
                    // model's state at that moment, not at click time.
                    val portrait = model.portrait.value
                    if (portrait == null) {
                        ToastUtil.showToastRes(R.string.m_live_edit_avatar_check_fail)
                        return@requestPermissions
                    }
                    val verify = model.verify.value
                    if (verify == null) {
                        ToastUtil.showToastRes(R.string.user_verify_change_photo)
                        return@requestPermissions
                    }

                    val activity = requireActivity()

                    UserVerifyVideoRecordActivity.start(
                        activity,
                        portrait,
                        verify
                    ) { resultCode ->
                        //认证视频成功
                        if (resultCode == Activity.RESULT_OK) {
                            UserModelRepositoryGlue.getCurrentGlue().invalidateUser()
                            // postValue queues the update for the main thread, so observers get
                            // stage 3 even if the result callback runs on another thread.
                            model.stage.postValue(3)
                        }
                    }
                },
                { permissions ->
                    Logger.warn("VerifyVideo failed, 未获得相关权限")
                },
                GlobalContext.getString(R.string.m_live_permission_camera_audio)
            )
        }
    }
}
