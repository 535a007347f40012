/*
 * Visit event onlinenotice_list_show carrying one OnlineNoticeListTrackItem per entry in infos.
 * The list starts empty and can be appended to before logging.
 */
package com.galleza.moca.online

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType
import java.util.ArrayList

@Track(isRealTime = false, md_eid = "onlinenotice_list_show", md_etype = LogType.Visit)
data class OnlineNoticeListShowTrack(
    val infos: MutableList<OnlineNoticeListTrackItem> = ArrayList(),
) : ProguardKeep
