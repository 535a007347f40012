/*
 * Real-time action event card_broad_complete, built on VoiceCardTrack and adding no fields; it
 * also implements ProguardKeep directly.
 */
package com.galleza.moca.track

import app.cardtrack.VoiceCardTrack
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "card_broad_complete",
    md_etype = LogType.Action,
    isRealTime = true
)
class CardBroadCompleteTrack : VoiceCardTrack(), ProguardKeep
