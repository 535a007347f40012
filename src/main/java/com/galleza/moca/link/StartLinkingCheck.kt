/*
 * Starts linking with the held message when the value is 1 and no talk is in progress, and returns
 * whether the value was 1.
 */
package com.galleza.moca.link

import com.galleza.moca.link.model.CallLinkMessage

internal class StartLinkingCheck(private val msg: CallLinkMessage) : Function1<Int?, Boolean> {

    override fun invoke(it: Int?): Boolean {
        val startLinking = it == 1
        if (startLinking) LinkAlertManager.apply {
            if (!isTalking()) internalStartLinking(msg)
        }
        return startLinking
    }
}
