/*
 * Sends a "refuse" click track for the user in a successful result, tagged with LinkAlertManager's
 * current callId. A null or unsuccessful result sends nothing.
 */
package com.galleza.moca.link

import com.galleza.moca.link.track.VoiceClickTrack
import com.quavatro.tenon.login.account.entity.UserResultModel

internal object RefuseInviteTracker : Function1<UserResultModel?, Unit> {

    override fun invoke(result: UserResultModel?) {
        result?.takeIf { it.isSuccess }?.run {
            VoiceClickTrack(
                    "",
                    user.gender,
                    user.id.toString(),
                    "refuse",
                    0,
                    0,
                    LinkAlertManager.callId
            ).send()
        }
    }
}
