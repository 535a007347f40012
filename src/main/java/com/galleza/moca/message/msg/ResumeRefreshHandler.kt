/*
 * Handles a strategy status on resume by writing one debug log line; the status value is not used.
 */
package com.galleza.moca.message.msg

import com.galleza.moca.StrategyStatus
import com.galleza.moca.formatLog
import app.autotrack.log.Logger

object ResumeRefreshHandler : Function1<StrategyStatus, Unit> {
    override fun invoke(status: StrategyStatus) {
        Logger.debug("refresh from resume.".formatLog())
    }
}
