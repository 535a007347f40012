/*
 * Switches the one-to-one link screen into its connected state by marking the model connected,
 * showing the caller backdrop and setting linkState to 3. The caller's user data is invalidated
 * and then observed once. When it arrives with a user, it fills the avatar, the remark-aware
 * nickname and a blurred portrait backdrop, then plays the caller's first video, fetching it from
 * LoginApi when the cached user has none.
 */
package com.galleza.moca.link

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.user.api.LoginApi
import app.repository.query.live.observeUserOnce
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.loadAvatar
import com.cynorex.network.RetrofitManager
import com.quavatro.tenon.login.account.entity.UserResultModel

internal fun VideoLinkOne2OneActivity.showConnectedCaller() {
    model.markConnected()
    binding.linkOtherForeground.visibility = View.VISIBLE
    val callerUserLiveData = UserModelRepositoryGlue.getGlue(otherUid).apply { invalidateUser() }
    observeUserOnce(callerUserLiveData, this@showConnectedCaller, Observer<UserModelWrapper> {
        if (it != null && it.user != null) {
            //头像大图模糊
            val callerUser = it.user!!
            binding.linkOtherAvatar.loadAvatar(callerUser.portrait, callerUser.gender, true)
            binding.linkOtherNick.text = RemarkManager.getDisplayName(otherUid, callerUser.nick.ellipsize(8))
            // An empty portrait becomes a request for an empty Uri. The box blur runs 7 iterations
            // at radius 7, and a translucent black overlay darkens the result.
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(if (TextUtils.isEmpty(callerUser.portrait)) "" else callerUser.portrait))
                .setPostprocessor(IterativeBoxBlurPostProcessor(7, 7))
                .build()
            (binding.linkOtherForeground.hierarchy as GenericDraweeHierarchy).setOverlayImage(ColorDrawable(0xB3000000.toInt()))
            binding.linkOtherForeground.setImageRequest(imageRequest)

            if (callerUser.firstVideo.isNullOrBlank()) {
                // With no cached first video, the caller is requested through LoginApi, and the
                // video plays only if that request succeeds with a non-blank first_video.
                RetrofitManager.request(LoginApi::class.java, { api -> fetchCallerUser(api) }, onResult = { result: UserResultModel? ->
                    if (result?.isSuccess == true && !result.user?.first_video.isNullOrBlank()) {
                        result.user?.first_video?.let { url ->
                            playOtherVideo(url)
                        }
                    }
                })
            } else {
                callerUser.firstVideo?.let { url ->
                    playOtherVideo(url)
                }
            }
        }
    })
    // This is set after the observer is registered, not inside its callback, so it does not wait
    // for the caller's data.
    model.linkState = 3
}
