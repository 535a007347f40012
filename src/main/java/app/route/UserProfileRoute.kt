/*
 * Opens the logged-in user's own info page, passing their uid and 1 to UserInfoActivity.Builder,
 * and posts true. When no user is logged in it opens nothing and posts false.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.login.listener.LoginManager2
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.toLogMessage

/*
 * @Description: 打开个人用户信息页
 */
class UserProfileRoute : BaseRoute() {

    override val routeName: String
        get() = "userprofile"

    override val isEnabled: Boolean
        get() = true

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
            // The uid comes from the login state, not from the uri, so any uid in the link is
            // ignored.
            val uid = LoginManager2.getInstance().uid
            UserInfoActivity.Builder(context, uid, 1).start()
            flag.postValue(true)
        }
    }
}
