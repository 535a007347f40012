/*
 * Runs one watch-me fetch, which also schedules the next one.
 */
package com.galleza.moca.message.watch

object RefreshTask : Runnable {
    override fun run() {
        WatchMeNoticeHelper.fetchWatchMeNum()
    }
}
