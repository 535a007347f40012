/*
 * Action event first_recharge_click on UserTrack with click_type and recharge_path strings, both
 * defaulted so either can be omitted.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "first_recharge_click",
    md_etype = LogType.Action,
    isRealTime = false
)
class FirstChargeClickTrack(
    val click_type : String = "",
    val recharge_path : String = ""
) : UserTrack()
