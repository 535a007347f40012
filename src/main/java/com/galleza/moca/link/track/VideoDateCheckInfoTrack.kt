/*
 * Records a real-time check_info click that carries only the user and peer ids.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = true, md_eid = "check_info", md_etype = LogType.Click)
class VideoDateCheckInfoTrack(uid: Int, peer_uid: Int) :
    VideoDateTrack(uid, peer_uid)
