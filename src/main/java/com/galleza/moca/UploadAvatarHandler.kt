/*
 * Reacts to an avatar upload result for CompleteInfoActivity. On failure it shows a toast and puts
 * the previous portrait back. On success it saves the new url, with the activity's gender, through
 * a profile update. That update sets avatarSet and portraitUrl, or on error shows a toast and
 * restores the old image, and its RequestCallback refreshes the next button.
 */
package com.galleza.moca

import app.ui.toast.ToastUtil
import app.api.UserProfileApi
import app.lib.core.network.RequestCallback
import i.j.d.network.UploadResult
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.util.reqWithScope

internal class UploadAvatarHandler(private val activity: CompleteInfoActivity) : (UploadResult) -> Unit {
    override fun invoke(uploadResult: UploadResult) {
        // portraitUrl still holds the last saved avatar here, because it is only replaced after a
        // successful profile update.
        if (!uploadResult.isSuccess) {
            ToastUtil.showToastShort(
                uploadResult.message ?: "头像上传超时，请重新上传"
            )
            activity.binding.draweeView.setImageURI(activity.portraitUrl)
            if (activity.gender == 0) {
                activity.setKeyboardVisible(false)
            }
            return
        }
        // Saves the uploaded avatar url together with the current gender in the user profile.
        activity.reqWithScope(
            UserProfileApi::class.java,
            {
                updateInfo(
                    ApiUserUpdateInfoParam(
                        null,
                        uploadResult.urlOrEmpty,
                        null,
                        activity.gender
                    )
                )
            },
            {
                activity.avatarSet = true
                // A successful answer alone sets avatarSet, but portraitUrl changes only when the
                // answer carries data.
                if (it.data != null) {
                    activity.portraitUrl = uploadResult.urlOrEmpty
                }
            },
            {
                ToastUtil.showToastShort(it.errorMsg.let { msg ->
                    if (msg.isNullOrBlank()) activity.resources.getString(
                        R.string.profile_avatar_failed) else msg
                })
                activity.binding.draweeView.setImageURI(activity.portraitUrl)
            },
            RequestCallback {
                activity.updateNextButtonState()
            },
            {},
            null,
            "",
            null,
            { errorCode == 0 },
        )
    }
}
