/*
 * Click event holding old and new bill ids plus a channel; old_bill_id may be null and channel
 * defaults to googlepay.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Click, md_eid = "confirm_complete_order_click", isRealTime = false)
data class GuideContinuePayPositiveClick(
    val old_bill_id: String?,
    val new_bill_id: String,
    val channel: String = "googlepay"
) : UserTrack()
