/*
 * Ignores modelClass and returns a new BeautySettingViewModel on every create call, cast to the
 * requested type.
 */
package com.galleza.moca.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galleza.moca.link.viewmodel.BeautySettingViewModel

class BeautySettingViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BeautySettingViewModel() as T
    }
}
