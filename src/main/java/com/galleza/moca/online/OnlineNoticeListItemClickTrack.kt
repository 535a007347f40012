/*
 * Click event onlinenotice_list_click for one list item. tid identifies the item and defaults to
 * an empty string; isRealTime is false.
 */
package com.galleza.moca.online

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = false, md_eid = "onlinenotice_list_click", md_etype = LogType.Click)
data class OnlineNoticeListItemClickTrack(
    val tid: String = ""
) : ProguardKeep
