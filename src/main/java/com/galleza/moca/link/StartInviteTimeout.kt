/*
 * Waits 31 seconds, then tells LinkAlertManager the link timed out.
 */
package com.galleza.moca.link

import kotlinx.coroutines.delay

internal suspend fun startInviteTimeout() {
    delay(31000L)
    LinkAlertManager.linkTimeOut()
}
