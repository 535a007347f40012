/*
 * Behaves the same as ViewModelStoreProvider: each call returns the given activity's current
 * viewModelStore.
 */
package com.galleza.moca.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
