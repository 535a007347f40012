/*
 * Handles "msg" pushes. It drops a repeat of the last task id and vibrates for other senders'
 * messages when vibration is enabled. It posts every new model to EventBus. For messages from
 * others, it dispatches them and may show a floating view.
 */
package app.push.handler

import android.content.Context
import android.os.Vibrator

import app.date.OverlayPermissionChecker
import app.home.PushDispatcher
import app.link.call.VibratorManager
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.GlobalSettingManager
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.link.LinkAlertManager
import de.greenrobot.event.EventBus

/**
 * 透传 - 消息推送处理器
 */
class ImMessagePushHandler : BasePushHandler(type = "msg") {

    /**
     * Keeps one id, so two consecutive pushes with taskid "a" handle only the first. Empty ids
     * never match.
     */
    private var lastTaskId: String? = ""

    override fun handle(model: PushModel): Boolean {
        Logger.logFormat("IMMessagePushHandler", "收到私信的推送消息==%s", "push to ${model.peerid}")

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

        // Posted before the self-sender check, so subscribers also receive the user's own
        // messages.
        EventBus.getDefault().post(model)

        if (model.sender == UserManager.ins().uid) {
            return true
        }
        PushDispatcher.dispatch(model)

        // VibratorManager.stop runs whenever no link alert is showing, whether or not overlay
        // permission let the float view show.
        if (!LinkAlertManager.isAlertShowing()) {
            val checker = OverlayPermissionChecker.ins
            if (checker.hasPermission(GlobalContext.getAppContext())) {
                MessageFloatViewManager.showFloatView(model)
            }
            VibratorManager.stop()
        }
        return true
    }
}
