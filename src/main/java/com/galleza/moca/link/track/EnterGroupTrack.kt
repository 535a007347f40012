/*
 * A non-real-time action event named "enter_group" whose only field is a uid string, empty by
 * default.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_eid = "enter_group",
    md_etype = LogType.Action
)
class EnterGroupTrack(
    var uid: String = ""
) : LinkTrack
