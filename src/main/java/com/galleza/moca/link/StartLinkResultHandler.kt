/*
 * Routes the server response to a link request. Error code 5003 launches the male-limit screen,
 * and other failures show a toast. A successful payload starts the channel call invite through
 * LinkAlertManager. When the request succeeded but the payload did not, the payload's success code
 * picks a dialog, a charge flow or a toast.
 */
package com.galleza.moca.link

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.autotrack.context.GlobalContext
import app.response.JsonResponseHandler
import app.ui.toast.ToastUtil
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.MaleLimitDialogActivity
import com.galleza.moca.R
import com.galleza.moca.link.model.BaseFailMsgBean
import com.galleza.moca.user.charge.UserChargeActivity
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.view.PointLimitDialog

/**
 * context must be an Activity for any refused payload. It must also be a FragmentActivity for
 * codes 4 and 8, and for code 5 without showMoneyTips, because it is cast without a check.
 */
internal class StartLinkResultHandler constructor(
        private val context: Context,
        private val userId: Int,
        private val type: Int,
        private val fromWhichPage: String,
        val showMoneyTips: Boolean
) : Function1<JsonResponseHandler<BaseFailMsgBean>, Unit> {

    override fun invoke(result: JsonResponseHandler<BaseFailMsgBean>) {
        val errorCode = result.errorCode
        // Checked before isSuccess, so code 5003 shows the limit screen whatever the success flag
        // is.
        if (errorCode == 5003) { // 5003处理
            MaleLimitDialogActivity.Launcher(context, result.errorMsg).launch()
        } else if (!result.isSuccess) {
            // A null or blank errorMsg falls back to the load_failed string.
            ToastUtil.showToastShort(result.errorMsg.takeIf { !it.isNullOrBlank() }
                    ?: GlobalContext.getString(R.string.load_failed))
        } else if (result.data?.isSuccess() == true) {
            LinkAlertManager.startChannelCallInvite(userId, type, fromWhichPage)
        } else {
            // Stops before showing any dialog on a finishing Activity.
            if ((context as Activity).isFinishing) return
            when (result.data?.success) {
                4 -> MessagePhoneDialog.show(context as FragmentActivity, 0, userId)
                5 -> {
                    if (showMoneyTips) {
                        IkAlertDialog.Builder(context).run {
                            setTitle3(R.string.user_insufficient_balance_tip)
                            setMessage(R.string.user_insufficient_balance_message)
                            setNegativeButton(R.string.alike_insufficient, DialogInterface.OnClickListener{ _, _ ->
                                UserChargeActivity.Builder(context).start("4")
                            })
                            show()
                        }
                    } else {
                        ToastUtil.showToastShort(GlobalContext.getString(R.string.user_tokens_lack))
                        UserChargeDialog.safeShow(context as FragmentActivity, "4")
                    }
                }
                8 -> {
                    // Only the History page goes to the message list, which shows the point-limit
                    // dialog itself; other pages show that dialog here.
                    if (fromWhichPage == "History") {
                        context as FragmentActivity
                        IMMessageListActivity.Starter(context, userId, from = "history", showPointLimitDialog = true).start()
                    } else PointLimitDialog.show(context as FragmentActivity, userId)
                }
                else -> {
                    // Any other code, including a null data or success, shows failMsg or
                    // request_failed.
                    val message: String = result.data?.failMsg ?: GlobalContext.getString(R.string.request_failed)
                    ToastUtil.showToastShort(message)
                }
            }
        }
    }
}
