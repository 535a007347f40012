/*
 * Extension that hands a LinkTrack to Trackers for sending.
 */
package app.link.track

import com.galleza.moca.link.track.LinkTrack
import com.quavatro.ingkee.tracker.Trackers

fun LinkTrack.send() {
    Trackers.sendTrackData(this)
}
