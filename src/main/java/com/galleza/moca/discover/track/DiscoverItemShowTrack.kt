/*
 * Describes the discovery_page_show action event, flagged non-real-time, carrying a mutable list
 * of DiscoverItemData entries plus a gender string, defaulting to empty.
 */
package com.galleza.moca.discover.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_eid = "discovery_page_show", md_etype = LogType.Action, isRealTime = false)
class DiscoverItemShowTrack(
    val infos: MutableList<DiscoverItemData> = arrayListOf(),
    val gender: String = "",
) : IDiscoverTracker
