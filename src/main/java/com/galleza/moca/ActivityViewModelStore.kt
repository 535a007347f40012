/*
 * Lazily hands back the hosting activity's ViewModelStore, so ViewModels are scoped to the
 * activity, not the fragment.
 */
package com.galleza.moca

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 获取activity的ViewModelStore实例
 */
internal class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
