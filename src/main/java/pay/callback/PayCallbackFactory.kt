/*
 * create reads the "action" field of the raw JSON and chooses a callback by name, ignoring case.
 * Billing and third-party pay success get their own classes, the eight listener actions share
 * ListenerCallback, and anything else gives null. The chosen callback keeps the whole message and
 * the listener. ListenerCallback.handle matches actionName, which PayCallbackBase.prepare fills,
 * so prepare must run before execute, or no branch matches and nothing happens.
 */
package pay.callback

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLaunchBillingBridge
import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSShareModel
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptActionBarModel
import net.valnelor.GsonUtils
import org.json.JSONObject
import pay.callback.base.PayCallbackBase
import ui.webview.ThirdPayListener
import ui.webview.bridge.model.RightButtonModel
import ui.webview.bridge.model.TopTitleModel

/**
 * Turns a legacy bridge message into the callback that carries it out. The action names are the
 * ThirdPayListener methods that they reach, compared without case; an unknown action, or a message
 * that is not JSON, gives null.
 */
class PayCallbackFactory {

    fun create(message: String?, listener: ThirdPayListener?): PayCallbackBase? {
        // A null message gives null before any parsing.
        val json = message ?: return null
        // The JSONObject constructor throws on text that is not JSON, and the catch returns null
        // from create; a missing "action" gives "", which matches no branch.
        val name = try {
            JSONObject(json).optString("action")
        } catch (e: Exception) {
            return null
        }
        return when (name.lowercase()) {
            // Only this branch needs a listener: a null one returns null from create, while the
            // other branches accept null.
            PayCallbackBase.ACTION_LAUNCH_BILLING.lowercase() -> InkeJsLaunchBillingBridge(json, listener ?: return null)
            PayCallbackBase.ACTION_THIRD_PAY_SUCCESS.lowercase() -> ThirdPaySuccessCallback(json, listener)
            in LISTENER_ACTIONS -> ListenerCallback(json, listener)
            else -> null
        }
    }

    /** Parses the message into the listener's model and hands it over. */
    private class ListenerCallback(message: String, listener: ThirdPayListener?) : PayCallbackBase(message, listener) {
        override fun handle() {
            val listener = jsListener ?: return
            // The whole message, not only its "data", is handed to Gson, and each model maps
            // "data" itself.
            val json = action ?: return
            when (actionName.lowercase()) {
                "jslogin" -> listener.jsLogin(GsonUtils.fromJsonClass(json, InkeJsLoginModel::class.java))
                "shareurl" -> listener.shareUrl(GsonUtils.fromJsonClass(json, InkeJSShareModel::class.java))
                "setactionbar" -> listener.setActionBar(GsonUtils.fromJsonClass(json, InkeJavaScriptActionBarModel::class.java))
                "setrightbutton" -> GsonUtils.fromJsonClass(json, RightButtonModel::class.java)
                    ?.takeIf { it.data != null }?.let { listener.setRightButton(it) }
                "settoptitle" -> listener.setTopTitle(GsonUtils.fromJsonClass(json, TopTitleModel::class.java))
                "isbillingenable" -> listener.isBillingEnable()
                "jsclosepage" -> listener.jsClosePage()
                "dequeuehistory" -> listener.dequeueHistory()
            }
        }
    }

    private companion object {
        /**
         * The names are lower case because create lowercases the action first; a name here without
         * a branch in handle gives a callback that does nothing.
         */
        val LISTENER_ACTIONS = setOf(
            "jslogin", "shareurl", "setactionbar", "setrightbutton", "settoptitle",
            "isbillingenable", "jsclosepage", "dequeuehistory"
        )
    }
}
