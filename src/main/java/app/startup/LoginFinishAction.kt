/*
 * Login completion callback that starts routing to the homepage and closes the login context, then
 * broadcasts message 1001 through EventManager.
 */
package app.startup

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galleza.moca.RouterComponent
import com.galleza.moca.base.AppStateComponent
import app.autotrack.context.GlobalContext
import app.event.EventManager
import i.p.f.login.LoginCallback

class LoginFinishAction(val context: Context) : LoginCallback {

    override fun onComplete() {
        // let returns Unit from observe, so the elvis branch runs only when there is no current
        // activity.
        AppStateComponent.currentActivity?.let {
            // The cast throws if the current activity is not a FragmentActivity; the context is
            // finished on any emitted value.
            RouterComponent.routeToHomepage(it).observe(it as FragmentActivity, object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    if (context is Activity && !context.isFinishing) {
                        context.finish()
                    }
                }
            })
        } ?: RouterComponent.routeFromApplication(GlobalContext.getApplication(), "").also {
            if (context is Activity && !context.isFinishing) {
                context.finish()
            }
        }
        // Sent in both branches, after routing has started.
        EventManager.getInstance().sendMessage(1001, 0, 0, null)
    }
}
