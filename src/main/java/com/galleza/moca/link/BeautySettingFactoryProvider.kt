/*
 * Returns a new BeautySettingViewModelFactory on each call, so callers can ask for a factory only
 * when one is needed.
 */
package com.galleza.moca.link

import androidx.lifecycle.ViewModelProvider

object BeautySettingFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return BeautySettingViewModelFactory()
    }
}
