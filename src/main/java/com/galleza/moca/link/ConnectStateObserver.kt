/*
 * On each non-null connection change, pauses the current model via pause2 in the foreground or
 * releases it in the background; null values are ignored.
 */
package com.galleza.moca.link

import androidx.lifecycle.Observer
import com.galleza.moca.base.AppStateComponent

object ConnectStateObserver : Observer<Int?> {
    override fun onChanged(connect: Int?) {
        connect?.let {
            if (!AppStateComponent.isBackground()) {
                LinkAlertManager.currentModel?.pause2()
            } else {
                LinkAlertManager.currentModel?.release()
            }
        }
    }
}
