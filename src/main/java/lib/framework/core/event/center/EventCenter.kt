package lib.framework.core.event.center

import android.util.Log

/**
 * What the connection component takes from the app's event hub: the session number that the long
 * connection identifies the app with (its dispatcher), and where the component's errors go.
 */
class EventCenter private constructor() {

    /** The app's connection session; the protocol carries it as each frame's identity. */
    val dispatcher: Long = 0L

    companion object {
        /**
         * JvmField exposes the instance to Java as the field EventCenter.instance.
         */
        @JvmField
        val instance = EventCenter()

        fun handleError() {
            // Only logs; nothing is retried here.
            Log.w("EventCenter", "the long connection has no config")
        }
    }
}
