/*
 * Waits 30 seconds, then cancels LinkAlertManager's loading task and sends an enter track with the
 * current model's user id and live value, or 0 and "0" when absent.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import app.link.track.send
import com.galleza.moca.link.track.LinkEnterTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.internalStartLinkingTimeout() {
    delay(30000L)
    Logger.debug("test/超时 30s ${hashCode()}")
    val alertManager = LinkAlertManager
    alertManager.cancelLoadingTask()
    val alertModel = alertManager.currentModel
    val to = alertModel?.getTaUser()?.id ?: 0
    val live = alertModel?.getLive() ?: "0"
    LinkEnterTrack(to, live, -1, 2).send()
}
