/*
 * Lifecycle observer that runs action each time the chosen event arrives; both properties must be
 * set before it is registered.
 */
package com.galleza.moca

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NotifyUntilObserver : LifecycleEventObserver {
    lateinit var event: Lifecycle.Event
    lateinit var action: () -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) {
            action.invoke()
        }
    }

}
