/*
 * Visit event whose only field, channel_from, defaults to googlepay; it is reported through
 * UserTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Visit, md_eid = "lead_to_complete_order_popup_show", isRealTime = false)
data class GuideContinuePayTrack(val channel_from: String = "googlepay") : UserTrack()
