/*
 * Returns the activity's default ViewModelProvider.Factory, read each time it is invoked rather
 * than captured at construction.
 */
package com.galleza.moca.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
