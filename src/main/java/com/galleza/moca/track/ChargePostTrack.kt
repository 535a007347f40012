/*
 * Action event recharge_page_post on UserTrack; first_recharge and recharge_path are optional
 * strings passed by name.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "recharge_page_post",
    md_etype = LogType.Action,
    isRealTime = false
)
class ChargePostTrack(
    val first_recharge : String ="",
    val recharge_path : String = ""
) : UserTrack()
