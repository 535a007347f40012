package com.galleza.moca.link

import androidx.lifecycle.MutableLiveData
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
                LinkAlertManager.onCallCancel()
            }
            is CallRefuseMessage -> {
                LinkAlertManager.onCallRefuse()
            }
            is CallTimeoutMessage -> {
                LinkAlertManager.onCallTimeout()
            }
            is CallLinkMessage -> {
                // For a caller, the call timeout stops here; a waiting receiver opens the
                // one-to-one screen instead.
                if (LinkAlertManager.isCalling) {
                    LinkAlertManager.timeoutJob?.cancel()
                    LinkAlertManager.timeoutJob = null
                } else if (LinkAlertManager.isWaiting) {
                    // With no current activity the screen is not opened, but the link is still
                    // handled below.
                    AppStateComponent.currentActivity?.let { activity ->
                        LinkOne2OneActivity.LinkOne2OneLauncher(activity, 0).start()
                    }
                }
                LinkAlertManager.handleCallLink(it)
            }
            is CallConnectMessage -> {
                Logger.d("test/CallConnectMessage")
                // Connecting stops the loading timeout, so LoadingDismissTask's no-network path
                // does not fire afterwards.
                LinkAlertManager.loadingTimeoutJob?.cancel()
                LinkAlertManager.loadingTimeoutJob = null

                LinkAlertManager.linkModel?.enterSuccess(it)
                // With no link model, the track is still sent, using user id 0 and live id "0".
                val taUserId = LinkAlertManager.linkModel?.taUser?.id ?: 0
                val liveId = LinkAlertManager.linkModel?.live ?: "0"
                send(LinkEnterTrack(taUserId, liveId, 0, 2))
            }
            is EndMessage -> {
                // The end source must be set before handleEnd, which runs after it.
                LinkAlertManager.setEndFrom(it.from)
                LinkAlertManager.handleEnd()
            }
            is CallReceiveGiftMessage -> {
                it.gift?.let { gift ->
                    if (gift.resId <= 0) {
                        gift.resId = gift.giftId
                    }
                    (LinkAlertManager.receiveGiftEvents as MutableLiveData<CallReceiveGiftMessage>).postValue(it)
                }
            }
            is LinkFeeDeductionMessage -> {
                // A fee-deduction message posts true to the link model's closeState.
                LinkAlertManager.linkModel?.closeState?.postValue(true)
            }
        }
    }
}
