/*
 * Declares a real-time basic tracking event, "package_installed", carrying two Int installation
 * flags that both default to 0.
 */
package com.galleza.moca.login

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    md_etype = LogType.Basic,
    md_eid = "package_installed",
    isRealTime = true
)
class TrackPackageInstalled (
    val isSMInstalled: Int = 0,
    val isSFInstalled: Int = 0,
): ProguardKeep
