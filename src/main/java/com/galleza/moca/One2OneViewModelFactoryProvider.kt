/*
 * Supplies a new One2OneViewModelFactory on every invocation.
 */
package com.galleza.moca

import androidx.lifecycle.ViewModelProvider

object One2OneViewModelFactoryProvider: () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = One2OneViewModelFactory()
}
