/*
 * Base for tracking events; send hands this object to Trackers.sendTrackData.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.Trackers

abstract class AppTrack : ProguardKeep {
    fun send() {
        Trackers.sendTrackData(this)
    }
}
