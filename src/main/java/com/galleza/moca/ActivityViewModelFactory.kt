/*
 * Lazily hands back the hosting activity's default ViewModel factory, for creating activity-scoped
 * ViewModels from a fragment.
 */
package com.galleza.moca

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 获取activity的ViewModel.Factory实例
 */
internal class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
