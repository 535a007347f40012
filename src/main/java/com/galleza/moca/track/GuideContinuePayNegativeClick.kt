/*
 * Click event cancel_complete_order_click as a data class; bill_id may be null, and channel
 * defaults to googlepay.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "cancel_complete_order_click",
    md_etype = LogType.Click,
    isRealTime = false
)
data class GuideContinuePayNegativeClick(
    val bill_id: String?,
    val channel: String = "googlepay"
) : UserTrack()
