/*
 * Plays the caller's first video on the activity when a user lookup succeeds with a non-blank
 * first_video URL; any other result is ignored.
 */
package com.galleza.moca.link

import com.quavatro.tenon.login.account.entity.UserResultModel

class FetchCallerUserCallback(private val activity: VideoLinkOne2OneActivity) : Function1<UserResultModel?, Unit> {
    override fun invoke(result: UserResultModel?) {
        if (result?.isSuccess == true && !result.user?.first_video.isNullOrBlank()) {
            result.user?.first_video?.let { url ->
                activity.playOtherVideo(url)
            }
        }
    }
}
