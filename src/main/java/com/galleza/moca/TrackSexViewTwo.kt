package com.galleza.moca

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.trackSexViewTwo() {

    try {
        // Any exception from sending is swallowed, so tracking never stops the caller.
        com.galleza.moca.track.TrackCompleteInfo("2").send()
    } catch (_: Exception) {
    }
    val logTmp = Dispatchers.Main
    // Nothing to do on the main thread once the event is sent
    launch(logTmp) {

    }
}
