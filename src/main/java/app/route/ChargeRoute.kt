/*
 * Opens the charge screen with the argument "5". It uses a dialog when the context is a
 * FragmentActivity other than RouterActivity or LauncherActivity, and otherwise a full activity
 * started from the context. The flag is then posted true.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.LauncherActivity
import com.galleza.moca.RouterActivity
import com.galleza.moca.user.charge.UserChargeActivity
import com.galleza.moca.user.charge.UserChargeDialog

class ChargeRoute : BaseRoute() {

    /**
     * Replaces the inherited homepage entry, so this route lists no route names.
     */
    init {
        routeNames = arrayOf()
    }

    override val routeName: String
        get() = "charge"

    override val isEnabled: Boolean
        get() = false

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        if (context is FragmentActivity && context !is RouterActivity && context !is LauncherActivity) {
            UserChargeDialog.safeShow(context, "5")
        } else {
            UserChargeActivity.Builder(context)
                .start("5")
        }
        flag.postValue(true)
    }
}
