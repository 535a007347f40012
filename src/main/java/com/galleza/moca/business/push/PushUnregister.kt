/*
 * Tracking event for a push unregistration attempt, holding push type and result, logged
 * non-real-time as a click.
 */
package com.galleza.moca.business.push

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "push_unregister",
    isRealTime = false,
    md_etype = LogType.Click
)
class PushUnregister(
    val type: Int,
    val result: Int
) : AppTrack()
