/*
 * Real-time click event chat_click built on VoiceCardTrack with no extra fields; it also
 * implements ProguardKeep directly.
 */
package com.galleza.moca.track

import app.cardtrack.VoiceCardTrack
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "chat_click",
    md_etype = LogType.Click,
    isRealTime = true
)
class ChatClickHomeTrack : VoiceCardTrack(), ProguardKeep
