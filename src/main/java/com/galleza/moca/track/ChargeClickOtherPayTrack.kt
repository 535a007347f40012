/*
 * Click event profit_page_otherpayment_click that inherits everything from UserTrack and adds no
 * fields.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "profit_page_otherpayment_click",
    md_etype = LogType.Click,
    isRealTime = false
)
class ChargeClickOtherPayTrack : UserTrack()
