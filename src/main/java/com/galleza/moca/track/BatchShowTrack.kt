/*
 * Visit event batch_sayhello_popup_show without fields of its own, sent through AppTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "batch_sayhello_popup_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
class BatchShowTrack : AppTrack()
