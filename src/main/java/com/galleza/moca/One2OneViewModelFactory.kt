/*
 * Returns a new LinkOne2OneViewModel for any requested class through an unchecked cast to T.
 * Callers must therefore ask only for that type.
 */
package com.galleza.moca

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel

class One2OneViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LinkOne2OneViewModel() as T
    }
}
