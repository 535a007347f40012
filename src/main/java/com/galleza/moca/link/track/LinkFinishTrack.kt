/*
 * A real-time quality event named "link_mic_finish" that records uid, live, result, a type
 * defaulting to 0 and a "from" string defaulting to empty.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = true,
    md_eid = "link_mic_finish",
    md_etype = LogType.Quality
)
class LinkFinishTrack(
    val uid: Int,
    val live: String,
    val result: Int,
    val type: Int = 0,
    val from: String = ""
) : LinkTrack {
    /**
     * Fixed Chinese reason texts for a hang-up caused by an incoming phone call, by the link time
     * running out, or by the user.
     */
    companion object {
        const val REASON_INCOMING_CALL = "有电话呼入挂断"
        const val REASON_TIMEOUT = "连麦时间结束挂断"
        const val REASON_INITIATIVE = "用户主动挂断"
    }
}
