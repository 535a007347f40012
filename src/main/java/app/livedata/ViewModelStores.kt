/*
 * Hands out ViewModelProviders backed either by one process-wide ViewModelStore or by an
 * activity's own store, both using the application's AndroidViewModelFactory; models in the shared
 * store live until clearStores is called.
 */
package app.livedata

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelStore

/**
 * Description: ViewModel store center
 *
 */
class ViewModelStores {

    companion object Factory {

        @JvmField
        val store = ViewModelStore()

        fun forApplication(application: Application): ViewModelProvider {
            return ViewModelProvider(store, AndroidViewModelFactory.getInstance(application))
        }

        fun forActivity(activity: FragmentActivity): ViewModelProvider {
            // These models follow the activity's store, so clearStores does not remove them.
            return ViewModelProvider(activity.viewModelStore, AndroidViewModelFactory.getInstance(activity.application))
        }

        @JvmStatic
        fun clearStores() = store.clear()
    }
}
