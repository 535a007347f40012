/*
 * LoginNavigator that, like LoginFinishAction, routes home and closes the calling context. It also
 * opens web pages in InKeWebActivity.
 */
package app.startup

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galleza.moca.RouterComponent
import com.galleza.moca.base.AppStateComponent
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import app.autotrack.context.GlobalContext
import app.event.EventManager
import sdk.login.LoginNavigator

class LoginWebNavigator : LoginNavigator {
    /**
     * loginType, success and msg are ignored; ActivityFinisher finishes the context once the
     * homepage route emits, otherwise it is finished right away.
     */
    override fun navigateToLogin(context: Context, loginType: String, success: Boolean, msg: String) {
        AppStateComponent.currentActivity?.let {
            RouterComponent.routeToHomepage(it).observe(it as FragmentActivity, ActivityFinisher(context))
        } ?: RouterComponent.routeFromApplication(GlobalContext.getApplication(), "").also {
            if (context is Activity && !context.isFinishing) {
                context.finish()
            }
        }
        // Broadcast in both branches, after routing has started.
        EventManager.getInstance().sendMessage(1001, 0, 0, null)
    }

    override fun openWebPage(context: Context, url: String, title: String) {
        // Long click is turned off for the page; url and title pass through unchanged.
        InKeWebActivity.openLinkNoLimit(context, WebKitParam(url, false, title).apply {
            this.canLongClick = false
        })
    }
}
