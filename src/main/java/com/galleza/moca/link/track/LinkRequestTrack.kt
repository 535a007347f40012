/*
 * A real-time quality event named "link_mic_request". Every field has a default, so it can be
 * built with no arguments.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = true,
    md_eid = "link_mic_request",
    md_etype = LogType.Quality
)
class LinkRequestTrack(
    val uid: Int = 0,
    val live: String = "0",
    val result: Int = 0,
    val type: Int = 0
) : LinkTrack
