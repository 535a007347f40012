/*
 * Reacts to a message-send result. Error 5003 opens the limit activity and stops there. Error 5005
 * shows the point limit dialog on the main thread. After that, a non-null result may set the red
 * packet view's play time and tease animation.
 */
package com.galleza.moca

import androidx.lifecycle.lifecycleScope
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.view.PointLimitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SendMessageResultCallback(
    private val activity: IMMessageListActivity
) : Function1<ApiV2MessageSendBean?, Unit> {
    override fun invoke(apiV2Bean: ApiV2MessageSendBean?) {
        // Only 5003 returns early. A 5005 result still falls through to the animation step below.
        if (apiV2Bean?.errorCode == 5003) {
            MaleLimitDialogActivity.Launcher(activity, apiV2Bean.errorMsg).launch()
            return
        }
        if (apiV2Bean?.errorCode == 5005) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                PointLimitDialog.show(activity, activity.peerId)
            }
        }
        // Gift animations are only applied while no gift is playing
        val giftPlay = activity.giftPlay
        if ((giftPlay == null || !giftPlay.isPlaying) && apiV2Bean != null) {
            val showRpAnimate = apiV2Bean.showRpAnimate
            // A zero or negative showRpAnimate leaves the play time unchanged.
            if (showRpAnimate > 0) {
                activity.binding.messageRedPacketView.setPlayTime(showRpAnimate)
            }
            // A null tag becomes empty and blank tags are skipped, so only a non-blank tag starts
            // an animation.
            val tag = apiV2Bean.showTeaseGiftAnimate ?: ""
            if (tag.isNotBlank()) {
                activity.binding.messageRedPacketView.setPlayAnimate(tag)
            }
        }
    }
}
