/*
 * Action event with one gender string that defaults to empty when not given.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Action, md_eid = "data_page_show", isRealTime = false)
class TrackCompleteInfo(val gender: String = "") : UserTrack()
