package sdk.common.business.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.livedata.ViewModelStores

/**
 * ViewModel providers of the shared stores: an activity's own, or the process-wide one of the
 * application.
 */
object ViewModelHelper {

    @JvmStatic
    fun of(activity: FragmentActivity): ViewModelProvider = ViewModelStores.forActivity(activity)

    @JvmStatic
    fun of(application: Application): ViewModelProvider = ViewModelStores.forApplication(application)
}
