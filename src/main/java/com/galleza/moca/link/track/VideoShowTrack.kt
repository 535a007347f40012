/*
 * Carries the video_call_page_show event fields, all required, as an AppTrack tagged with the
 * Visit type and not real-time.
 */
package com.galleza.moca.link.track

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "video_call_page_show", md_etype = LogType.Visit)
class VideoShowTrack(
        val tid: String,
        val gender: Int,
        val from: String,
        val video_id: String
) : AppTrack()
