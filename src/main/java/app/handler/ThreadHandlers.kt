package app.handler

import android.os.Handler
import android.os.HandlerThread

/**
 * Handlers that run their messages on a thread of their own.
 */
object ThreadHandlers {

    /** A handler on a new thread with the given name. */
    fun create(name: String): Handler {
        val thread = HandlerThread(name)
        // Each call starts a thread that runs until its looper is quit.
        thread.start()
        return Handler(thread.looper)
    }
}
