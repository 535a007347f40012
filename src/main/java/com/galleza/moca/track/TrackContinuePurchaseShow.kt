/*
 * Visit event with no fields; instances are reported through UserTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Visit, md_eid = "lead_to_otherpayment_page_popup_show", isRealTime = false)
class TrackContinuePurchaseShow : UserTrack()
