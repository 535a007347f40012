/*
 * Click event carrying a single from string, reported through UserTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Click, md_eid = "msg_push_suspended_window_click", isRealTime = false)
class NotificationClickTrack(
    val from: String
) : UserTrack()
