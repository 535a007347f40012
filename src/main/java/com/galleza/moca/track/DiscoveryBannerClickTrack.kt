/*
 * Click event discovery_banner_click that passes its uid up to ActivityDialogTrack and adds
 * nothing else.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "discovery_banner_click",
    md_etype = LogType.Click,
    isRealTime = false
)
class DiscoveryBannerClickTrack(
    uid: Int
) : ActivityDialogTrack(uid)
