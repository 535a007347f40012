/*
 * Selects a home tab from the tabtype query parameter. An existing HomeActivity switches tab in
 * place, and any other context launches HomeActivity with that tab. The flag is then posted true.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import com.galleza.moca.HomeActivity
import com.galleza.moca.toLogMessage

/*
 * @Description: Handle open with Home Page's tab.
 */
class HomeTabRoute : BaseRoute() {

    override val isEnabled: Boolean
        get() = true

    override val routeName: String
        get() = "hometab"

    //ink://app?pname=hometab&tabtype=xxxx
    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        extra: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        Logger.d("uri = $inkeUri".toLogMessage())
        // A missing tabtype becomes an empty string rather than null, so selectTab and the
        // launcher always receive a non-null value.
        val cardId: String = inkeUri.getQueryParameter("tabtype") ?: ""

        Logger.d("HomeTabRoute cardId= $cardId".toLogMessage())

        if (context is HomeActivity) {
            context.selectTab(tabValue = cardId)
        } else {
            HomeActivity.HomeLauncher(context = context, homeTabType = cardId).launch()
        }

        flag.postValue(true)
    }
}
