/*
 * Logs the message of any error raised while observing link messages, at debug level.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import com.galleza.moca.formatLog
import rx.functions.Action1

object LinkMessageErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        Logger.d(formatLog("observe link message error." + t.message))
    }
}
