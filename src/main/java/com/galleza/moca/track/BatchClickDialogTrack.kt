/*
 * Visit event choose_users_to_sayhello_page_click with an Int list infos and an is_passive value,
 * sent through AppTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "choose_users_to_sayhello_page_click",
    md_etype = LogType.Visit,
    isRealTime = false
)
class BatchClickDialogTrack(
    val infos: List<Int>,
    val is_passive: Int
) : AppTrack()
