/*
 * Resends the gift picked in the resend dialog to the current peer. On success it refreshes the
 * message history and pushes the sent message's gift to the gift player, if one exists.
 */
package com.galleza.moca

import com.galleza.moca.bean.GiftBean
import com.galleza.moca.bean.GiftType
import com.galleza.moca.strategy.SendGiftStrategy

internal class ResendGiftCallback(
    private val activity: IMMessageListActivity
) : Function1<GiftBean, Unit> {
    override fun invoke(it: GiftBean) {
        // Sets buzId on the passed bean itself before sending.
        it.buzId = 2
        SendGiftStrategy.sendGift(activity.peerId, it, success = {
            activity.messageStrategy?.updateHistory(null)
            val bean = it.msg.toGiftBean()
            activity.giftPlay?.giftPlayPush(bean)
        })
    }
}
