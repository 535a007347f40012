/*
 * Records a failed launch_video_date attempt with the same fields as the launch event, plus a
 * reason code and a message.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * msg is the only optional field and defaults to empty.
 */
@Track(isRealTime = true, md_eid = "launch_video_date_fail", md_etype = LogType.Action)
class VideoDateDateLaunchTrackFail(
    uid: Int, peer_uid: Int,
    //页面，
    val page: String,//''date_hall'，'video_detail'
    val date_cover: String,
    val date_video: String,
    val price: String,
    val reason: Int,
    val msg: String = ""
) : VideoDateTrack(uid, peer_uid)
