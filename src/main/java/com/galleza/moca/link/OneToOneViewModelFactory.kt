/*
 * ViewModel factory that ignores the requested class and always builds a new LinkOne2OneViewModel.
 */
package com.galleza.moca.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel

class OneToOneViewModelFactory : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T =LinkOne2OneViewModel() as T
}
