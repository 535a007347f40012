/*
 * Once triggered, logs and starts the watch-me polling if a user is logged in.
 */
package com.galleza.moca.message.watch

import app.autotrack.log.Logger

object AppReadyTask : Runnable {
    override fun run() {
        Logger.d("test/WatchMe notice helper start -- onAppReady")
        WatchMeNoticeHelper.startIfLoggedIn()
    }
}
