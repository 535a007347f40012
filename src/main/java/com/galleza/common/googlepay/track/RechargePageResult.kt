package com.galleza.common.googlepay.track

import com.galleza.moca.track.UserTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * Same fields as WalletRechargeResult; only the event id recharge_page_result tells the two apart.
 */
@Track(
    md_eid = "recharge_page_result",
    md_etype = LogType.Action,
    isRealTime = false
)
/**
 * One step of a Google Play payment and how it ended.
 */
class RechargePageResult(
    val product: String,
    val orderId: String,
    val errorCode: Int,
    val errorMsg: String,
    val result: String,
    val type: String
) : UserTrack()
