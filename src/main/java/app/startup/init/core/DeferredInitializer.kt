package app.startup.init.core

import android.os.Looper
import android.os.MessageQueue
import app.components.TrackQueue
import com.galleza.common.network.domain.DomainManager
import com.quavatro.ingkee.tracker.Trackers

/**
 * Work left until the application has started: when the main thread is idle and a domain is
 * available, the domain-request tracks that TrackQueue held while there was none are sent.
 */
object DeferredInitializer {

    private val sendQueuedTracks = MessageQueue.IdleHandler {
        if (!DomainManager.getInstance().domainAvailable()) {
            // Returning true keeps the handler, so it runs again at the next idle until a domain
            // is available.
            return@IdleHandler true
        }
        while (TrackQueue.queue.isNotEmpty()) {
            Trackers.sendTrackData(TrackQueue.queue.poll())
        }
        // false removes the handler once the queue is drained.
        false
    }

    @JvmStatic
    fun run() {
        // The handler then runs on the main thread each time its queue goes idle.
        Looper.getMainLooper().queue.addIdleHandler(sendQueuedTracks)
    }
}
