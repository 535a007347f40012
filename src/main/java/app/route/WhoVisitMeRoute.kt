/*
 * For a logged-in user, calls observeUserOnce on the current UserModelRepositoryGlue with a
 * WhoVisitMeObserver built from the passed context. The observation is bound to
 * AppStateComponent.currentActivity. The flag is posted false when no user is logged in or when
 * that activity is not a FragmentActivity.
 */
package app.route

import app.repository.query.live.observeUserOnce
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.login.listener.LoginManager2
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.toLogMessage

class WhoVisitMeRoute : BaseRoute() {
    override val isEnabled: Boolean
        get() = true

    override val routeName: String
        get() = "whovisitme"

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        val uri = inkeUri.toString()
        Logger.d("handle $uri, ${LoginManager2.getInstance().uid}".toLogMessage())
        if (!LoginManager2.getInstance().isLoggedIn) {
            flag.postValue(false)
        } else {
            val activity = AppStateComponent.currentActivity
            if (activity is FragmentActivity) {
                UserModelRepositoryGlue.getCurrentGlue().observeUserOnce(activity, WhoVisitMeObserver(context))
            } else {
                flag.postValue(false)
                return
            }
            // True means only that observation was registered. Whether home is launched depends on
            // the observer receiving a wrapper with a non-null user.
            flag.postValue(true)
        }
    }
}
