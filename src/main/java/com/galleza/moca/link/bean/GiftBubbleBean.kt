/*
 * Pairs a gift's content with sender and receiver uids; the defaults allow no-argument
 * construction.
 */
package com.galleza.moca.link.bean

import com.galleza.moca.bean.IMGiftContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBubbleBean(
    var receiveUid: Int = 0,
    var sendUid: Int = 0,
    var giftContent: IMGiftContent = IMGiftContent()
) : ProguardKeep
