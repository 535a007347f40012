/*
 * Logs the incoming value, asks LinkAlertManager to check the call status when it is 1, and
 * returns whether it was.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import com.galleza.moca.toLogMessage

object StartReceiveCheck : Function1<Int?, Boolean> {

    override fun invoke(it: Int?): Boolean {
        Logger.debug(toLogMessage("前后台状态切换：$it"))
        val receive = it == 1
        if (receive) {
            LinkAlertManager.checkCallStatus()
        }
        return receive
    }
}
