package svga.util

import android.util.Log

/**
 * Log sink of the SVGA loader: lines below [level] (android.util.Log priorities) are skipped by
 * the callers.
 */
interface Logger {

    var level: Int

    fun log(tag: String, level: Int, message: String?, throwable: Throwable?)
}

/** Logs the throwable at ERROR when the logger's level lets it through. */
fun logException(logger: Logger, tag: String, throwable: Throwable) {
    // A lower level lets more through, so ERROR passes unless the level is set above it.
    if (logger.level <= Log.ERROR) {
        // No message is given; the throwable carries the text.
        logger.log(tag, Log.ERROR, null, throwable)
    }
}
