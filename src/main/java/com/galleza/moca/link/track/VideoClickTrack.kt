/*
 * Describes one click on the video call page, sent as a Click event that is not real-time.
 */
package com.galleza.moca.link.track

import com.galleza.moca.track.AppTrack
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * is_after defaults to 1, and video_id comes after it. So a caller who omits is_after must pass
 * video_id by name.
 */
@Track(isRealTime = false, md_eid = "video_call_page_click", md_etype = LogType.Click)
class VideoClickTrack(
    val from: String,
    val button: String,
    val gender: Int,
    val tid: String,
    val duration: Int,
    val is_after: Int = 1,
    val video_id: String,
) : AppTrack()
