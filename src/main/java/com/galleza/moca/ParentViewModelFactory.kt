package com.galleza.moca

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// The view model is expected to exist already in the activity's store
/**
 * This factory always throws, so any ViewModel requested through it fails.
 */
class ParentViewModelFactory : ViewModelProvider.Factory {
    /**
     * Always throws, so a view model can only come from the activity's store, never be created by
     * this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        error("parentViewModel does not init")
    }
}
