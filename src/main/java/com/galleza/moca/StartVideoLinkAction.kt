/*
 * Starts a video call as a no-argument function, from one of two places chosen by the constructor
 * used: the chat screen, or a user profile fragment with its host activity. Both paths build a
 * call id from the user's uid, an underscore and the current time in milliseconds, and store it on
 * LinkAlertManager before requesting the call. The chat path hands the request to
 * StartVideoCallLambda. The profile path sends CallingRepository.startCall itself and picks the
 * next screen, dialog or toast from the response.
 */
package com.galleza.moca

import androidx.fragment.app.FragmentActivity
import app.link.call.request.CallingRepository
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.link.StartVideoCallLambda
import java.lang.ref.WeakReference

class StartVideoLinkAction private constructor(
    private val activity: IMMessageListActivity?,
    private val fragment: UserInfoFragment?,
    private val act: FragmentActivity?
) : () -> Unit {

    constructor(activity: IMMessageListActivity) : this(activity, null, null)

    constructor(fragment: UserInfoFragment, act: FragmentActivity) : this(null, fragment, act)

    override fun invoke() {
        val activity = activity
        // The two public constructors set either activity alone or both fragment and act, so a
        // null activity means the profile pair is present.
        if (activity != null) startFromChat(activity) else startFromProfile(fragment!!, act!!)
    }

    private fun startFromChat(activity: IMMessageListActivity) {
        val callId = "${UserManager.ins().uid}_${System.currentTimeMillis()}"
        LinkAlertManager.instance.callId = callId
        // An unknown origin falls back to 4, the same as "msg_chat"; a chat opened from "profile"
        // passes 3.
        val linkType =  when (IMMessageListActivity.fromOf(activity)) {
            "msg_chat" -> 4
            "profile" -> 3
            else -> 4
        }

        // The video call's request and its result screens, as LinkAlertManager.startVideoCall runs them.
        StartVideoCallLambda(
            WeakReference(activity),
            IMMessageListActivity.peerIdOf(activity),
            1,
            linkType,
            null,
            linkType,
            activity
        ).invoke()
    }

    private fun startFromProfile(fragment: UserInfoFragment, act: FragmentActivity) {
        fragment.uploadAction(1)
        val sessionId = (UserManager.ins().getUid().toString() + "_") + System.currentTimeMillis()
        LinkAlertManager.callId = sessionId
        // Error code 5003 is checked before success, so it opens the limit screen whatever the
        // success flag says.
        executeRequest(CallingRepository.startCall(fragment.viewModel.userId, 1, callId = sessionId, path = 2)) { json ->
            if (json.errorCode == 5003) {
                MaleLimitDialogActivity.Launcher(act, json.errorMsg).launch()
            } else {
                if (!json.success) {
                    val message = json.errorMsg
                    ToastUtil.showToastShort(if (message.isNullOrBlank()) GlobalContext.getString(2131821499) else message)
                } else {
                    // Results are shown only while act is still alive; a null data payload matches
                    // no case and lands in the fallback toast.
                    if (!act.isFinishing && !act.isDestroyed) {
                        when (json.data?.success) {
                            0 -> VideoLinkOne2OneActivity.Launcher().startWithArgs(act, fragment.viewModel.userId, 1, 6)
                            4 -> MessagePhoneDialog.show(act, 1, fragment.viewModel.userId)
                            5 -> {
                                ToastUtil.showToastShort(GlobalContext.getString(2131821601))
                                UserChargeDialog.safeShow(act, "3")
                            }
                            8 -> {
                                val activity = fragment.context as FragmentActivity
                                IMMessageListActivity.Starter(activity, fragment.viewModel.userId, from = "history", showPointLimitDialog = true).start()
                            }
                            5003 -> MaleLimitDialogActivity.Launcher(act, json.errorMsg).launch()
                            else -> {
                                ToastUtil.showToastShort(json.data?.failMsg ?: GlobalContext.getString(2131821773))
                            }
                        }
                    }
                }
            }
        }
    }
}
