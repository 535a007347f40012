/*
 * Action event with no fields of its own, extending VoiceCardTrack and marked ProguardKeep; its
 * annotation sets isRealTime to true.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType
import app.cardtrack.VoiceCardTrack

@Track(md_etype = LogType.Action, md_eid = "rec_card_show", isRealTime = true)
class RecCardShowHomeTrack : VoiceCardTrack(), ProguardKeep
