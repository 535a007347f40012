/*
 * Opens UserVerifyActivity only while LinkAlertManager reports an alert showing and
 * VideoLinkOne2OneActivity is not linking, and then posts true. Otherwise it posts false.
 * isEnabled returns false for this route.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.user.verify.UserVerifyActivity

class VerifyRoute : BaseRoute() {
    override val isEnabled: Boolean
        get() = false

    override val routeName: String
        get() = "verify"

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        if (LinkAlertManager.isAlertShowing() && !VideoLinkOne2OneActivity.isLinking()) {
            UserVerifyActivity.Builder(context).build()
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }

}
