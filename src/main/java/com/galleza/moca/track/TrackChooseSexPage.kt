/*
 * Action event with no fields, reported through UserTrack.send like the other user events.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Action, md_eid = "login_gender_choose", isRealTime = false)
class TrackChooseSexPage : UserTrack()
