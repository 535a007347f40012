/*
 * Handles "online_notice" pushes. It ignores a repeat of the last task id and vibrates for 500 ms
 * when vibration is enabled and the sender is someone else. It then dispatches pushes from other
 * senders.
 */
package app.push.handler

import android.content.Context
import android.os.Vibrator

import app.home.PushDispatcher
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.GlobalSettingManager
import com.galleza.moca.business.push.passthrough.PushModel

/**
 * 透传 - 用户上线通知
 */
class OnlineNoticePushHandler : BasePushHandler(type = "online_notice") {

    /**
     * Holds only the last task id. Null or empty ids never count as repeats but still replace the
     * stored id.
     */
    private var lastTaskId: String? = ""

    override fun handle(model: PushModel): Boolean {
        Logger.logFormat("OnlineNoticePushHandler", "收到上线通知的推送消息==%s", "push to ${model.peerid}")

        if (!model.taskid.isNullOrEmpty() && lastTaskId == model.taskid) {
            return true
        }
        lastTaskId = model.taskid

        if (GlobalSettingManager.instance.isVibrationEnabled()) {
            if (model.sender != UserManager.ins().uid) {
                val v = GlobalContext.getAppContext()
                        .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator //震动提示
                v.vibrate(500)
            }
        }

        // The user's own pushes end here with true and are not dispatched.
        if (model.sender == UserManager.ins().uid) {
            return true
        }
        PushDispatcher.dispatch(model)

        return true
    }
}
