/*
 * A real-time quality event named "link_mic_matched" that records uid, live and result, plus a
 * type defaulting to 0.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = true,
    md_eid = "link_mic_matched",
    md_etype = LogType.Quality
)
class LinkMatchedTrack(
    val uid: Int,
    val live: String,
    val result: Int,
    val type: Int = 0
) : LinkTrack
