/*
 * Click event whose only field, button, is an Int defaulting to 0; as a data class it gets equals
 * and copy.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Click, md_eid = "lead_to_otherpayment_page_popup_click", isRealTime = false)
data class TrackContinuePurchaseClick(val button: Int = 0) : UserTrack()
