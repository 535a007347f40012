/*
 * Supplies ViewModel factories as no-argument functions: an instance returns the activity's
 * default factory, while the companion object, itself a function, builds a new
 * ParentViewModelFactory on each call.
 */
package com.galleza.moca

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<
        ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    companion object : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return ParentViewModelFactory()
        }
    }
}
