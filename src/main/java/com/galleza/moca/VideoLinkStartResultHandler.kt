/*
 * Handles the reply to a video link start request, and the order of checks matters. Error 5003
 * opens the limit activity, any other failure shows a toast, and a closing activity ignores the
 * rest. Only then does data.success choose the action. Codes 0, 4, 5, 8 and 5003 have their own
 * branches, and every other value, including null data, shows a fail message.
 */
package com.galleza.moca

import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.model.BaseFailMsgBean
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.view.PointLimitDialog
import app.response.JsonResponseHandler
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil

internal class VideoLinkStartResultHandler(
    private val outer: IMMessageListActivity
) : Function1<JsonResponseHandler<BaseFailMsgBean>, Unit> {
    override fun invoke(response: JsonResponseHandler<BaseFailMsgBean>) {
        val activity = outer
        with(response) {
            when {
                // Checked before success and before the activity state, so a 5003 reply opens the
                // limit activity even while the activity is finishing.
                errorCode == 5003 -> {
                    MaleLimitDialogActivity.Launcher(activity, errorMsg).launch()
                }
                // A null or blank errorMsg falls back to the generic start-failed string.
                !success -> ToastUtil.showToastShort(errorMsg.takeUnless { it.isNullOrBlank() }
                    ?: GlobalContext.getString(R.string.video_link_start_failed))
                // This comes after the failure toast, so failures are still shown while closing,
                // but no dialog or activity is started.
                activity.isFinishing || activity.isDestroyed -> {/*ignore*/}
                else -> when (data?.success) {
                    0 -> {
                        // Code 0 starts the one-to-one video activity for the current peer.
                        VideoLinkOne2OneActivity.Launcher().apply {
                            startWithArgs(activity, activity.peerId, 1, 7)
                        }
                    }
                    4 -> { //打开绑定手机弹窗
                        MessagePhoneDialog.show(activity, 1, activity.peerId)
                    }
                    5 -> { //打开充值
                        ToastUtil.showToastShort(activity.getString(R.string.video_link_no_gold))
                        // Code 5 shows a no-gold toast, then opens the charge dialog with the
                        // argument "3".
                        activity.openChargeDialog("3")
                    }
                    8 -> {//提示上限弹窗
                        PointLimitDialog.show(activity, activity.peerId)
                    }
                    5003 -> MaleLimitDialogActivity.Launcher(activity, errorMsg).launch()
                    else -> {
                        // With null data failMsg is null too, so the unavailable string is shown.
                        val failMsg = data?.failMsg ?: GlobalContext.getString(R.string.over_the_top_is_unavailable)
                        ToastUtil.showToastShort(failMsg)
                    }
                }
            }
        }
    }
}
