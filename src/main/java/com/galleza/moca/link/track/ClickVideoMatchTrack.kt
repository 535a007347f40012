/*
 * A non-real-time action event named "click_video_match" that carries only a uid string, empty by
 * default.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_eid = "click_video_match",
    md_etype = LogType.Action
)
class ClickVideoMatchTrack(
    var uid: String = ""
) : LinkTrack
