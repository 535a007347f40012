/*
 * Action event first_recharge_post on UserTrack, with a recharge_path that callers may leave out.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "first_recharge_post",
    md_etype = LogType.Action,
    isRealTime = false
)
class FirstChargePostTrack(
    val recharge_path : String = ""
) : UserTrack()
