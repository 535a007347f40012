/*
 * Records a real-time show_video_date action with cover, video and price. Unlike the launch and
 * click events, it takes no page.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = true, md_eid = "show_video_date", md_etype = LogType.Action)
class VideoDateDateShowTrack(
    uid: Int, peer_uid: Int,
    val date_cover: String,
    val date_video: String,
    val price: String
) : VideoDateTrack(uid, peer_uid)
