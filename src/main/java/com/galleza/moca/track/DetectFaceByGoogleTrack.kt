/*
 * Quality event detect_face_result recording a which code and whether detection succeeded. The
 * WHICH_ constants give which the values 0 to 2, and report builds and sends the event in one
 * call.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "detect_face_result",
    md_etype = LogType.Quality,
    isRealTime = false
)
class DetectFaceByGoogleTrack(val which: Int, val result: Boolean) : AppTrack() {
    companion object {
        const val WHICH_PORTRAIT = 0
        const val WHICH_VERIFY = 1
        const val WHICH_AVATAR = 2

        fun report(which: Int, result: Boolean) {
            DetectFaceByGoogleTrack(which, result).send()
        }
    }
}
