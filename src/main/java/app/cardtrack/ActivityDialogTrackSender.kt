/*
 * Hands an ActivityDialogTrack instance to Trackers.sendTrackData as its tracking payload.
 */
package app.cardtrack

import com.galleza.moca.track.ActivityDialogTrack
import com.quavatro.ingkee.tracker.Trackers

/**
 * 发送活动弹窗的埋点
 */
fun ActivityDialogTrack.send() {
    Trackers.sendTrackData(this)
}
