/*
 * Returns the activity's ViewModelStore, fetched on every call rather than captured at
 * construction.
 */
package com.galleza.moca.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
