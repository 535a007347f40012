/*
 * A non-real-time event named "click_voice_match", logged as a click, that carries only a uid
 * string.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_eid = "click_voice_match",
    md_etype = LogType.Click
)
class ClickVoiceMatchTrack(
    var uid: String = ""
) : LinkTrack
