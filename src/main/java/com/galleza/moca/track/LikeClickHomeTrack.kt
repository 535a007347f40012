/*
 * Click event with no fields of its own, extending VoiceCardTrack and marked ProguardKeep; its
 * annotation sets isRealTime to true.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType
import app.cardtrack.VoiceCardTrack

@Track(md_etype = LogType.Click, md_eid = "like_click", isRealTime = true)
class LikeClickHomeTrack : VoiceCardTrack(), ProguardKeep
