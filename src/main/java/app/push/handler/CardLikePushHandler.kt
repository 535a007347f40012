/*
 * Accepts "card_like" pushes and only logs the current user id, returning true so the chain stops
 * here.
 */
package app.push.handler

import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import com.galleza.moca.business.push.passthrough.PushModel

/**
 * 透传 - 交友卡片喜欢的推送
 */
class CardLikePushHandler : BasePushHandler(type = "card_like") {

    override fun handle(model: PushModel): Boolean {
        Logger.logFormat("收到卡片喜欢的推送消息==%s", "push to ${UserManager.ins().uid}")
        return true
    }
}
