/*
 * Accepts an incoming call when invoked: it shows a loading dialog, sends an accept response
 * carrying the call type, and maps the reply's success code onto LinkAlertManager state and user
 * prompts. A low-balance reply opens a charge dialog on the top activity and shows a toast. Any
 * other failure shows the server message, or a generic one, and then resets state.
 */
package com.galleza.moca.link

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.link.call.request.CallingRepository.respondCall
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import com.galleza.moca.R
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.executeRequest
import com.galleza.moca.user.charge.UserChargeDialog

class AcceptInviteLambda(private val type: Int, private val topActivity: Activity) : () -> Unit {
    override fun invoke() {
        LinkAlertManager.prepareLoadingDialog()
        executeRequest(
            respondCall(CallingRespCode.ACCEPT.ordinal, type)
        ) {
            if (it.isSuccess) {
                val success = it.data?.success
                // 0: accepted, 5: balance too low, anything else: failed
                if (success == 0) {
                    LinkAlertManager.resetState()
                } else if (success == 5) {
                    LinkAlertManager.cancelLoadingTask()
                    // The charge dialog needs topActivity to be a FragmentActivity here.
                    UserChargeDialog.show(topActivity as FragmentActivity, "4")
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.no_engouge_gold_and_send_channer))
                } else {
                    LinkAlertManager.cancelLoadingTask()
                    val failMsg = it.data?.failMsg ?: GlobalContext.getString(R.string.drafts_publish_failed_common)
                    ToastUtil.showToastShort(failMsg)
                    LinkAlertManager.resetState()
                }
            } else {
                // A failed request only cancels the loading task and resets state, with no toast.
                LinkAlertManager.cancelLoadingTask()
                LinkAlertManager.resetState()
            }
        }
        // Runs once executeRequest returns, whatever code the reply later carries.
        LinkAlertManager.startCallback?.invoke()
    }
}
