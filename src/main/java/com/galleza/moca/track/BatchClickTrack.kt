/*
 * Click event batch_sayhello_popup_click with no fields of its own, sent through AppTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "batch_sayhello_popup_click",
    md_etype = LogType.Click,
    isRealTime = false
)
class BatchClickTrack : AppTrack()
