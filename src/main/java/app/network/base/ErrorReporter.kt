package app.network.base

import android.util.Log
import app.net.handler.ResponseHandler

/**
 * Logs a failed request: the answer that did not succeed, or the exception.
 */
class ErrorReporter : ResponseHandler<Any?> {
    /**
     * Only logs; the failure is neither rethrown nor shown to the user.
     */
    override fun onFailure(response: Any?, error: Throwable?) {
        Log.w("ErrorReporter", "request failed: $response", error)
    }
}
