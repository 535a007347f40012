/*
 * Records a real-time launch_video_date action for a user and a peer, with the page, cover, video
 * and price.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * page is meant to hold VideoDateTrack.PAGE_DATE_HALL or PAGE_VIDEO_DETAIL. price is passed as
 * text.
 */
@Track(isRealTime = true, md_eid = "launch_video_date", md_etype = LogType.Action)
class VideoDateDateLaunchTrack(
    uid: Int, peer_uid: Int,
    //页面，
    val page: String,//''date_hall'，'video_detail'
    val date_cover: String,
    val date_video: String,
    val price: String
) : VideoDateTrack(uid, peer_uid)
