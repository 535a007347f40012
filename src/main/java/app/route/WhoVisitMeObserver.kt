/*
 * Launches HomeActivity with extParams whovisitme when it receives a wrapper holding a user. A
 * null wrapper or a null user is ignored.
 */
package app.route

import android.content.Context
import androidx.lifecycle.Observer
import com.galleza.moca.HomeActivity
import com.galleza.moca.repository.user.UserModelWrapper

class WhoVisitMeObserver(private val context: Context) : Observer<UserModelWrapper?> {
    override fun onChanged(wrapper: UserModelWrapper?) {
        if (wrapper == null || wrapper.user == null) {
            return
        }
        val isVip = wrapper.user.isVip
        HomeActivity.HomeLauncher(context = context, extParams = "whovisitme").launch()
    }
}
