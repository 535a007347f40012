/*
 * Handles the finish of an avatar image upload. On success it records the upload and sends the new
 * URL as the portrait field of a profile update. A successful update response is parsed into a
 * user entity, which is stamped with the current uid and the raw JSON, saved to the repository and
 * confirmed with a toast. Both failure paths show an error toast. The loading dialog is dismissed
 * directly when the upload fails; otherwise that is done by the RequestCallback handed to
 * reqSupervisorScope.
 */
package com.galleza.moca

import app.api.UserProfileApi
import app.lib.core.network.RequestCallback
import com.galleza.moca.repository.user.UserModelRepository
import i.j.d.network.UploadResult
import app.util2.DialogUtils
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.bean.UserDataBean
import com.galleza.moca.repository.utils.toEntity
import com.galleza.moca.track.UploadImageTrack
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.reqSupervisorScope
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig

/**
 * Implements the function type, so an instance can be passed wherever an (UploadResult) -> Unit
 * callback is expected.
 */
class UploadAvatarCallback(
    private val fragment: UserInfoEditFragment,
    private val loading: IkLoadingDialog,
    private val path: String
) : (UploadResult) -> Unit {
    override fun invoke(result: UploadResult) {
        if (result.isSuccess) {
            UploadImageTrack(type = 1, path = path, url = result.urlOrEmpty).send()
            // The request uses errorCode == 0 as its filterPredicate; the lambdas that follow
            // handle the response and the error.
            fragment.reqSupervisorScope(
                UserProfileApi::class.java,
                {
                    updateProfile(
                        mapOf(
                            "portrait" to result.urlOrEmpty
                        )
                    )
                },
                {
                    // A response with no data saves nothing and shows no success toast.
                    if (it.data != null) {
                        // A parse failure or a null conversion skips the save; rawString keeps the
                        // full response JSON, which PropertyLoader parses for property values.
                        val userData = try {
                            getGson().fromJson(it.data, UserModel::class.java)
                        } catch (e: Exception) {
                            if (InkeConfig.isDebugPkg) Logger.log(e.toString())
                            null
                        }?.toEntity()?.also { entity ->
                            entity.uid = UserManager.ins().uid
                            entity.rawString = it.data
                        }

                        if (userData != null) {
                            UserModelRepository.get().saveUser(userData)
                            ToastUtil.showToastShort(fragment.getString(R.string.user_info_success))
                        }
                    }
                },
                {
                    // A null or blank server message falls back to the generic network-error
                    // string.
                    ToastUtil.showToastShort(
                        it.errorMsg?.takeIf { m -> m.isNotBlank() } ?: kotlin.run {
                            fragment.resources.getString(R.string.toast_network_suck_up)
                        }
                    )
                },
                RequestCallback<UserDataBean> { DialogUtils.dismiss(loading) },
                filterPredicate = { errorCode == 0 }
            )
        } else {
            // No profile request is made on this path, so the dialog has to be dismissed here.
            DialogUtils.dismiss(loading)
            ToastUtil.showToastShort(
                result.message ?: fragment.resources
                    .getString(R.string.toast_network_suck_up)
            )
        }
    }
}
