/*
 * Handles denied permissions for a voice invite by logging them and cancelling the invite.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger

object AcceptInvitePermissionLambda : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        Logger.f("忽略语音邀请，未获得权限: $it")
        LinkAlertManager.cancelInvite()
    }
}
