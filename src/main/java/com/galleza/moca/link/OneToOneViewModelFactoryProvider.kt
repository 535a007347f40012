/*
 * Function object that returns a newly built OneToOneViewModelFactory on every call.
 */
package com.galleza.moca.link

import androidx.lifecycle.ViewModelProvider

object OneToOneViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = OneToOneViewModelFactory()
}
