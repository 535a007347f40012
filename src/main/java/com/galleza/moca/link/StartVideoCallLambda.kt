/*
 * Starts a one-to-one call request and routes its response. It first records a new call id in
 * LinkAlertManager and passes the response's success code to the optional callback. Then, if the
 * activity is still alive, it opens the video screen, a dialog or a toast, depending on the error
 * and success codes.
 */
package com.galleza.moca.link

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.autotrack.context.GlobalContext
import app.link.call.request.CallingRepository
import app.platform.common.login.user.UserManager
import app.response.JsonResponseHandler
import app.ui.toast.ToastUtil
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.MaleLimitDialogActivity
import com.galleza.moca.R
import com.galleza.moca.link.model.BaseFailMsgBean
import com.galleza.moca.onResponse
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.view.PointLimitDialog
import java.lang.ref.WeakReference

internal class StartVideoCallLambda(
        private val activityRefs: WeakReference<FragmentActivity>,
        private val tid: Int,
        private val callType: Int,
        private val path: Int,
        private val callBack: ((Int) -> Unit)?,
        private val from: Int,
        private val context : Context
) : Function0<Unit> {

    override fun invoke() {
        val uid = UserManager.ins().uid
        // The id joins the user id and the current milliseconds, so uid 42 at 1000 ms gives
        // "42_1000". It is stored before the request, so later tracks can be tagged with it.
        val id = "${uid}_${System.currentTimeMillis()}"
        LinkAlertManager.callId = id
        (CallingRepository.startCall(tid, callType, callId = id, path = path)).onResponse { result: JsonResponseHandler<BaseFailMsgBean> ->
            callBack?.invoke(result.data?.success ?: 0)
            activityRefs.get()?.let { activity ->
                if (result.errorCode == 5003) { // 5003处理
                    MaleLimitDialogActivity.Launcher(activity, result.errorMsg).launch()
                    return@onResponse
                }

                if (!result.isSuccess) {
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.load_failed))
                    return@onResponse
                }
                // A null success code falls to the else branch, although the callback above
                // received 0 for it.
                when (result.data?.success) {
                    0 -> VideoLinkOne2OneActivity.Launcher().startWithArgs(activity, tid, 1, from)
                    5 -> {
                        ToastUtil.showToastRes(R.string.user_tokens_lack)
                        UserChargeDialog.safeShow(activity, "5")
                    }
                    4 -> MessagePhoneDialog.show(activity, 1, tid)
                    8 -> {
                        if (from == 11) {
                            // Uses context rather than the weak activity, so context must be a
                            // FragmentActivity; from 11 goes to the message list, which shows the
                            // point-limit dialog itself.
                            IMMessageListActivity.Starter(context as FragmentActivity, tid, from = "history", showPointLimitDialog = true).start()
                        } else PointLimitDialog.show(context as FragmentActivity, tid)
                    }
                    5003 -> { // 5003处理
                        MaleLimitDialogActivity.Launcher(activity, result.errorMsg).launch()
                    }
                    else -> {
                        val message: String = result.data?.failMsg ?: GlobalContext.getString(R.string.request_failed)
                        ToastUtil.showToastShort(message)
                    }
                }
            }
        }
    }
}
