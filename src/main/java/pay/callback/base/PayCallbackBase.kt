package pay.callback.base

import org.json.JSONObject
import ui.webview.ThirdPayListener

/**
 * One message that a page sent through the legacy bridge (InKeJavaScript.sendInkeNativeInfo), bound
 * to the page's listener. [action] is the whole JSON message: {"action":"...", "data":{...}}.
 * [prepare] runs off the main thread and reads the message; [execute] runs on the main thread,
 * carries out the action and then [release]s.
 */
abstract class PayCallbackBase(val action: String?, var jsListener: ThirdPayListener?) {

    /** The message's "action" name, read by [prepare]. */
    var actionName: String = ""
        /**
         * Written only by prepare().
         */
        private set

    /** data.code of a result message; 0, or no code at all, is success. */
    var resultCode: Int = 0
        private set

    open fun prepare() {
        val json = try {
            // A null message parses as "", which throws, so it leaves json null.
            JSONObject(action ?: "")
        } catch (e: Exception) {
            null
        }
        // A missing or unparsed name becomes "", which falls through to handle().
        actionName = json?.optString("action").orEmpty()
        // No data object or no code reads as 0, that is, success.
        resultCode = json?.optJSONObject("data")?.optInt("code", 0) ?: 0
    }

    open fun execute() {
        try {
            when {
                // Compared without case, as in PayCallbackFactory.
                actionName.equals(ACTION_LAUNCH_BILLING, ignoreCase = true) -> launchBilling()
                actionName.equals(ACTION_THIRD_PAY_SUCCESS, ignoreCase = true) ->
                    if (resultCode == 0) onPaySuccess() else onPayCancel()
                else -> handle()
            }
        } finally {
            // release() runs even when the action throws.
            release()
        }
    }

    /** Starts the billing flow that the message describes. */
    open fun launchBilling() {}

    open fun onPaySuccess() {}

    open fun onPayCancel() {}

    /** Any other action. */
    protected open fun handle() {}

    open fun release() {}

    companion object {
        const val ACTION_LAUNCH_BILLING = "launchBilling"
        const val ACTION_THIRD_PAY_SUCCESS = "thirdPaySuccess"
    }
}
