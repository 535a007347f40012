/*
 * Video event listener that writes each event code to the debug log; LISTENER is one shared
 * instance.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import com.galleza.moca.logMessage
import com.quavatro.meelivevideo.VideoEvent

class VideoEventLogger : VideoEvent.EventListener {
    override fun onVideoEvent(event: Int) {
        Logger.debug(logMessage("Drawer.onVideoEvent():$event"))
    }

    companion object {
        val LISTENER = VideoEventLogger()
    }
}
