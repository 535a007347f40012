package com.galleza.moca

import androidx.lifecycle.ViewModelProvider

object ViewModelFactoryProvider: Function0<ViewModelProvider.Factory> {

    /**
     * A new factory is returned on every call.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return ParentViewModelFactory()
    }
}
