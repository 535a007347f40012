/*
 * Passes any IDiscoverTracker instance to Trackers.sendTrackData as its tracking payload.
 */
package app.discover.track

import com.galleza.moca.discover.track.IDiscoverTracker
import com.quavatro.ingkee.tracker.Trackers

/**
 * 发送发现页的埋点数据
 */
fun IDiscoverTracker.send() {
    Trackers.sendTrackData(this)
}
