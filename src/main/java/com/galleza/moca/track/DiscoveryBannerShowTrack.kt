/*
 * Action event discovery_banner_show; uid goes to ActivityDialogTrack, and the empty body adds no
 * fields.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_eid = "discovery_banner_show",
    md_etype = LogType.Action,
    isRealTime = false
)
class DiscoveryBannerShowTrack(
    uid: Int
) : ActivityDialogTrack(uid) {
}
