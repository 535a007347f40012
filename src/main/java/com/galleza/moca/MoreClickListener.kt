/*
 * Opens the more-actions dialog for the current chat peer and carries out the action it reports. A
 * click not flagged fast by ClickGuard starts a main-thread coroutine that hides the keyboard,
 * resets the input panel and loads the peer user. It then builds the dialog with the current block
 * state and shows it after a short delay in the activity's lifecycle scope. The dialog's callback
 * passes an integer type to actionListener, which routes it to verify, profile, clear-messages,
 * remark, block or report handling on the activity.
 */
package com.galleza.moca

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.coroutine.view.lifecycle.ViewJobBinder
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.utils.toModel
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.util.safeShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreClickListener(private val activity: IMMessageListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }

        val job = GlobalScope.launch(Dispatchers.Main) {
            activity.hideKeyboardPanel()
            activity.binding.inputPanelView.resetToNormal()

            // If the repository yields no user, the coroutine ends and no dialog is shown.
            val user = UserModelRepositoryGlue.getGlue(activity.peerId).getUser()
                ?: return@launch

            val dialog = MessageMoreActionDialog.newInstance(user.toModel())
            dialog.actionListener = { type -> actionListener(dialog, user, type) }

            val blockStrategy = activity.blockReport
            // A missing blockReport counts as not blocked.
            dialog.blockUser = blockStrategy?.blocked ?: false

            // The show runs in lifecycleScope rather than GlobalScope, so a pending delayed show
            // is cancelled when the activity is destroyed.
            activity.lifecycleScope.launch {
                // 延迟显示dialog，延迟100毫秒
                delay(100)
                try {
                    dialog.safeShow(activity)
                } catch (e: Exception) {
                    // 忽略显示失败
                }
            }
        }
        // 将协程与 view 绑定
        ViewJobBinder.bind(job, v)
    }

    /**
     * Maps the dialog's action code to a handler; any code outside 1 to 6 does nothing.
     */
    private fun actionListener(dialog: MessageMoreActionDialog, user: UserModelEntity, type: Int) {
        when (type) {
            1 -> activity.inviteVerify()
            2 -> {
                UserInfoActivity.Builder(
                    activity,
                    activity.peerId,
                    from = "message"
                ).start()
            }
            3 -> {
                val builder = IkAlertDialog.Builder(activity)
                // The message is the first resource string, then the nickname shortened by
                // ellipsize(8), then the second resource string.
                builder.setMessage(
                    R.string.update_profile_confirm_delete_message_title_fst.getStringFromResources(dialog.resources) +
                            user.nick.ellipsize(8) +
                            R.string.update_profile_confirm_delete_message_title_scd.getStringFromResources(dialog.resources)
                )
                builder.setPositiveButton(
                    GlobalContext.getString(R.string.cancel), null
                )
                // The negative button clears the messages, while the positive cancel button has no
                // listener of its own.
                builder.setNegativeButton(
                    GlobalContext.getString(com.quavatro.meelivevideo.R.string.confirm),
                    DialogInterface.OnClickListener { di, _ ->
                        activity.messageStrategy?.cleanMessages()
                        di.dismiss()
                    }
                )
                builder.show()
            }
            4 -> {
                // Remark editing needs intimacyValue to reach intimacyLimit; with a limit of 10, a
                // value of 10 opens the editor and 9 shows the toast.
                if (activity.intimacyValue >= activity.intimacyLimit) {
                    activity.blockReport
                        ?.showEditRemarkDialog(
                            activity.peerId,
                            RemarkManager.getRemarkOrEmpty(activity.peerId, ""),
                        )
                } else {
                    ToastUtil.showToastShort(dialog.getString(R.string.remark_block_tip))
                }
            }
            5 -> {
                activity.blockReport?.showBlockDialog(activity.peerId)
            }
            6 -> {
                activity.blockReport?.showReportMenu(activity.peerId)
            }
        }
    }
}
