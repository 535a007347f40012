/*
 * Action event pay_recharge_click on UserTrack, carrying the chosen product_id and an Int
 * charge_type.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "pay_recharge_click",
    md_etype = LogType.Action,
    isRealTime = false
)
class ChargeClickTrack(
    val product_id: String,
    val charge_type: Int
) : UserTrack()
