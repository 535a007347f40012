/*
 * Collects tracking records in a first-in, first-out deque; enqueue appends each one to the tail.
 */
package app.components

import com.quavatro.ingkee.mechanism.track.codegen.TrackHostsNetMoni
import java.util.ArrayDeque

internal object TrackQueue {
    val queue = ArrayDeque<TrackHostsNetMoni>()

    fun enqueue(track: TrackHostsNetMoni) {
        queue.offer(track)
    }

}
