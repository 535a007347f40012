/*
 * Sends an answer click track for the user fetched on accept, only when the result is non-null and
 * successful. The track carries that user's gender and id plus the current call id.
 */
package com.galleza.moca.link

import com.galleza.moca.link.track.VoiceClickTrack
import com.quavatro.tenon.login.account.entity.UserResultModel

object AcceptInviteUserLambda : (UserResultModel?) -> Unit {
    override fun invoke(it: UserResultModel?) {
        it?.takeIf {
            it.isSuccess
        }?.let { model ->
            val user = model.user
            VoiceClickTrack(
                "",
                user.gender,
                user.id.toString(),
                "answer",
                0,
                0,
                LinkAlertManager.callId
            ).send()
        }
    }
}
