/*
 * Records a real-time click_video_date click with the page, cover, video and price, alongside the
 * user and peer ids.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * page takes the same PAGE_ values as the launch events.
 */
@Track(isRealTime = true, md_eid = "click_video_date", md_etype = LogType.Click)
class VideoDateDateStartTrack(
    uid: Int, peer_uid: Int,
    //页面，
    val page: String,//''date_hall'，'video_detail'
    val date_cover: String,
    val date_video: String,
    val price: String,
) : VideoDateTrack(uid, peer_uid)
