/*
 * Resets link state only while still receiving; any other link type is left alone.
 */
package com.galleza.moca.link

object ReceiveStateResetTask : Runnable {

    override fun run() {
        if (LinkAlertManager.linkType != LinkType.RECEIVE) {
            return
        }
        LinkAlertManager.resetState()
    }
}
