/*
 * A non-real-time action event named "enter_video_group" that carries a uid string, empty by
 * default.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_eid = "enter_video_group",
    md_etype = LogType.Action
)
class EnterVideoGroupTrack(
    var uid: String = ""
) : LinkTrack
