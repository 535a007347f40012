/*
 * Real-time click event card_slide on VoiceCardTrack; slide_type is a mutable Int starting at 0,
 * so callers set it after construction.
 */
package com.galleza.moca.track

import app.cardtrack.VoiceCardTrack
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "card_slide",
    md_etype = LogType.Click,
    isRealTime = true
)
class CardSlideHomeTrack : VoiceCardTrack(), ProguardKeep {
    // 滑动类型
    var slide_type: Int = 0
}
