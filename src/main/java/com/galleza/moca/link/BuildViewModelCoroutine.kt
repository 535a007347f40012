/*
 * Waits one second, then asks LinkAlertManager to check the call status.
 */
package com.galleza.moca.link

import kotlinx.coroutines.delay

suspend fun buildViewModelCoroutine() {
    delay(1000L)
    LinkAlertManager.checkCallStatus()
}
