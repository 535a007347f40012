/*
 * Carries the voice_call_page_click event fields as an AppTrack tagged with the Click type and not
 * real-time; every field is required except is_after, which defaults to 1.
 */
package com.galleza.moca.link.track

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "voice_call_page_click", md_etype = LogType.Click)
class VoiceClickTrack(
        val from: String,

        val gender: Int,

        val tid: String,

        val button: String,

        val duration: Int,

        val is_after: Int = 1,

        val voice_id: String
) : AppTrack()
