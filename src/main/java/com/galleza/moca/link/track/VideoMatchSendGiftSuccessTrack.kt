/*
 * Holds the video_match_gift event fields as a data class, each defaulting to empty, tagged as a
 * non-real-time Action event.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "video_match_gift", md_etype = LogType.Action)
data class VideoMatchSendGiftSuccessTrack(
        val uid: String = "",
        val peeruid: String = "",
        val gift_id: String = "",
        val gift_name: String = ""
) : LinkTrack
