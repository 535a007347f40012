/*
 * Observer that fills the peer section of the video link screen from user data. It loads the
 * peer's avatar and display name, and sets a blurred portrait with a light gray overlay as the
 * foreground. It then plays the peer's first video. When the observed user has no first video, the
 * user is fetched again through LoginApi for otherUid before playing.
 */
package com.galleza.moca.link

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.lifecycle.Observer
import app.user.api.LoginApi
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.R
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.loadAvatar
import com.cynorex.network.RetrofitManager

class UserInfoObserver(
        private val activity: VideoLinkOne2OneActivity
) : Observer<UserModelWrapper?> {

    override fun onChanged(userW: UserModelWrapper?) {
        // A null wrapper or a null user returns at once and leaves every view unchanged.
        val user = userW?.user ?: return
        activity.binding.linkOtherAvatar.loadAvatar(user.portrait, user.gender, true)
        // The nick is first shortened by ellipsize(8), then passed with otherUid to RemarkManager,
        // which yields the name that is shown.
        activity.binding.linkOtherNick.text = RemarkManager
                .getDisplayName(activity.otherUid, user.nick.ellipsize(8))
        // Blurred portrait as the foreground until a video plays
        val goVideo = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.portrait ?: ""))
                .setPostprocessor(IterativeBoxBlurPostProcessor(7, 7))
                .build()
        activity.binding.linkOtherForeground.also {
            (it.hierarchy as GenericDraweeHierarchy).setOverlayImage(ColorDrawable(
                    activity.resources.getColor(R.color.common_light_gray)))
            it.setImageRequest(goVideo)
        }
        // A null or blank firstVideo starts a getUser request for otherUid. Playback happens only
        // if the response carries a non-null first_video; otherwise nothing plays.
        if (user.firstVideo.isNullOrBlank()) {
            RetrofitManager.request(LoginApi::class.java, {
                it.getUser(activity.otherUid)
            }, success = { data ->
                data?.user?.first_video?.let { url ->
                    activity.playOtherVideo(url)
                }
            })
        } else {
            user.firstVideo?.let { url ->
                activity.playOtherVideo(url)
            }
        }
    }
}
