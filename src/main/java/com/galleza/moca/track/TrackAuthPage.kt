/*
 * Action event with no fields; calling send on an instance hands it to Trackers.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Action, md_eid = "login_certifivation", isRealTime = false)
class TrackAuthPage : UserTrack()
