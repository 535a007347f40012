/*
 * Handles "user" pass-through pushes. It drops a repeat of the last task id and vibrates for other
 * senders when vibration is enabled. For pushes not sent by the current user, it dispatches them,
 * restarts the watch-me notice and updates the online tip when from is 3. It then shows a floating
 * message view if no link alert is up and overlay permission is granted.
 */
package app.push.handler

import android.os.Vibrator

import app.date.OverlayPermissionChecker
import app.home.PushDispatcher
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.GlobalSettingManager
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.message.watch.WatchMeNoticeHelper
import com.galleza.moca.repository.online.UserOnlineNoticeHelper

import android.content.Context

/**
 * 透传 - 谁看过我?
 */
class AccessUserPushHandler : BasePushHandler(type = "user") {

    /**
     * Only the most recent task id is kept, so ids a, b, a are all handled. Null or empty ids
     * never count as repeats, yet they still replace the stored id.
     */
    private var lastTaskId: String? = ""

    override fun handle(model: PushModel): Boolean {
        Logger.logFormat("AccessUserPushHandler", "收到谁看我的推送消息==%s", "push to ${model.peerid}")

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


        // Self-sent pushes stop here, after the vibration check that already skipped them.
        if (model.sender == UserManager.ins().uid) {
            return true
        }

        PushDispatcher.dispatch(model)

        WatchMeNoticeHelper.restartNow()

        if (model.from == 3) {
            UserOnlineNoticeHelper.updateTip(model.alert.body)
        }

        // The float view is skipped while a link alert is showing or when overlay permission is
        // missing.
        if (!LinkAlertManager.isAlertShowing()) {
            val checker = OverlayPermissionChecker.ins
            if (checker.hasPermission(GlobalContext.getAppContext())) {
                MessageFloatViewManager.showFloatView(model)
            }
        }
        return true
    }
}
