/*
 * Hands out a new ParentViewModelFactory on each call; that factory's create always throws, so
 * only view models that already exist can be looked up.
 */
package com.galleza.moca

import androidx.lifecycle.ViewModelProvider

object ParentViewModelProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ParentViewModelFactory()
    }
}
