/*
 * Base for the video date events, holding the user and peer ids that each subclass passes up.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

open class VideoDateTrack(
    val uid: Int,
    val peer_uid: Int,
) : ProguardKeep {
    /**
     * These are the page values named in the launch and click notes.
     */
    companion object {
        const val PAGE_DATE_HALL = "date_hall"
        const val PAGE_VIDEO_DETAIL = "video_detail"
    }
}
