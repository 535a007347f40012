/*
 * Accepts "link_new" and the alias "link". It dispatches only while the app is in the background
 * and the sender is not the current user. It always returns true, so the chain stops here.
 */
package app.push.handler

import app.home.PushDispatcher
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.business.push.passthrough.PushModel

/**
 * 透传 - 新的跳转地址推送方案
 */
class LinkPushHandler : BasePushHandler(type = "link_new", alix = arrayOf("link")) {

    override fun handle(model: PushModel): Boolean {
        Logger.logFormat(
                "LinkMessagePushHandler",
                "收到透传统跳地址的推送消息==%s",
                model.link
        )

        if (AppStateComponent.isBackground()) {
            if (model.sender != UserManager.ins().uid) {
                PushDispatcher.dispatch(model)
            }
        }

        return true
    }
}
