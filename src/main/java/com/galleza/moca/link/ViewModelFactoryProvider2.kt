/*
 * Behaves the same as ViewModelFactoryProvider: each call returns the activity's default
 * ViewModelProvider.Factory, read at the moment of the call.
 */
package com.galleza.moca.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
