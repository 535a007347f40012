package com.galleza.moca

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * This factory always throws, so any ViewModel requested through it fails.
 */
class ParentViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        throw IllegalStateException("parentViewModel does not init")
    }

}
