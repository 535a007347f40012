/*
 * Exposes the given activity's ViewModelStore as a no-argument function, reading it again on each
 * invoke.
 */
package com.galleza.moca

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
