/*
 * Routes each incoming link message by its concrete type to the matching LinkAlertManager action,
 * moving a call through cancel, refuse, timeout, linking, connect and end. Null and unlisted
 * message types fall through the when and do nothing.
 */
package com.galleza.moca.link

import app.link.track.send
import app.autotrack.log.Logger
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.model.CallCancelMessage
import com.galleza.moca.link.model.CallConnectMessage
import com.galleza.moca.link.model.CallLinkMessage
import com.galleza.moca.link.model.CallReceiveGiftMessage
import com.galleza.moca.link.model.CallRefuseMessage
import com.galleza.moca.link.model.CallTimeoutMessage
import com.galleza.moca.link.model.EndMessage
import com.galleza.moca.link.model.LinkFeeDeductionMessage
import com.galleza.moca.link.model.LinkMessage
import com.galleza.moca.link.track.LinkEnterTrack
import rx.functions.Action1

object LinkMessageDispatcher : Action1<LinkMessage?> {
    override fun call(it: LinkMessage?) {
        when (it) {
            is CallCancelMessage -> {
                LinkAlertManager.receiveCancel()
            }
            is CallRefuseMessage -> {
                LinkAlertManager.inviteRefuse()
            }
            is CallTimeoutMessage -> {
                LinkAlertManager.linkTimeOut()
            }
            is CallLinkMessage -> {
                // The inviting side only stops and clears its invite timeout, while the receiving
                // side first opens the one-to-one link screen; in both cases linking then starts
                // with this message.
                if (LinkAlertManager.isInvite()) {
                    LinkAlertManager.timeoutJob?.cancel()
                    LinkAlertManager.timeoutJob = null
                } else if (LinkAlertManager.isReceive()) {
                    AppStateComponent.currentActivity?.let { activity ->
                        LinkOne2OneActivity.LinkOne2OneLauncher(activity, 0).start()
                    }
                }
                LinkAlertManager.startLinking(it)
            }
            is CallConnectMessage -> {
                Logger.d("test/CallConnectMessage")
                // A connect ends the loading phase, so its timeout is cancelled and cleared before
                // the model enters.
                LinkAlertManager.loadingTimeoutJob?.cancel()
                LinkAlertManager.loadingTimeoutJob = null

                LinkAlertManager.currentModel?.enterSuccess(it)
                // Without a current model the enter track falls back to user id 0 and live id "0".
                val taUserId = LinkAlertManager.currentModel?.getTaUser()?.id ?: 0
                val liveId = LinkAlertManager.currentModel?.getLive() ?: "0"
                send(LinkEnterTrack(taUserId, liveId, 0, 2))
            }
            is EndMessage -> {
                // The end source goes with the end, for its finish track and toast.
                LinkAlertManager.endLinking(it.from)
            }
            is CallReceiveGiftMessage -> {
                it.gift?.let { gift ->
                    if (gift.resId <= 0) {
                        gift.resId = gift.giftId
                    }
                    LinkAlertManager.getReceiveGiftEvent().postValue(it)
                }
            }
            is LinkFeeDeductionMessage -> {
                // A fee deduction only posts true to the current model's close state; nothing
                // happens without a model.
                LinkAlertManager.currentModel?.getCloseState()?.postValue(true)
            }
        }
    }
}
