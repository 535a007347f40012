/*
 * Carries the voice_call_page_show event fields, all required, as an AppTrack tagged with the
 * Click type and not real-time.
 */
package com.galleza.moca.link.track

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "voice_call_page_show", md_etype = LogType.Click)
class VoiceShowTrack(
        val from: String,
        val gender: Int,
        val tid: String,
        val voice_id: String
) : AppTrack()
