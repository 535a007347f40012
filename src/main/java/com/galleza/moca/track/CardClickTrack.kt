/*
 * Click event home_boy_page_click on VoiceCardTrack, recording which button was pressed and an
 * optional tid that callers may leave out.
 */
package com.galleza.moca.track

import app.cardtrack.VoiceCardTrack
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "home_boy_page_click",
    md_etype = LogType.Click,
    isRealTime = false
)
class CardClickTrack(
    val button: String,
    val tid: String = ""
) : VoiceCardTrack(), ProguardKeep
