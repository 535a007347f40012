/*
 * A real-time quality event named "link_mic_response". Only result must be given, since uid and
 * type default to 0 and live to "0".
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = true,
    md_eid = "link_mic_response",
    md_etype = LogType.Quality
)
class LinkResponseTrack(
    val uid: Int = 0,
    val live: String = "0",
    val result: Int,
    val type: Int = 0
) : LinkTrack
