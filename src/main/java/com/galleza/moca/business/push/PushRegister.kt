/*
 * Tracking event for a push registration attempt, holding push type, token and result, logged
 * non-real-time as a click.
 */
package com.galleza.moca.business.push

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "push_register",
    isRealTime = false,
    md_etype = LogType.Click
)
class PushRegister(
    val type: Int,
    val token: String,
    val result: Int
) : AppTrack()
