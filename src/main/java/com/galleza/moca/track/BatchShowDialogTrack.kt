/*
 * Visit event choose_users_to_sayhello_page_show carrying the Int list infos and is_passive, sent
 * through AppTrack.send.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "choose_users_to_sayhello_page_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
class BatchShowDialogTrack(
    val infos: List<Int>,
    val is_passive: Int
) : AppTrack()
