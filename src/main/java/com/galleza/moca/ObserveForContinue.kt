package com.galleza.moca

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes every value until [block] returns anything but `false`: `false` means "more to come"
 * (RouterComponent's check-module chain hands over to its next module), any other result ends
 * the observation.
 */
fun <T> LiveData<T>.observeForContinue(block: (T) -> Any?) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Only a literal false keeps the observer attached. Null, Unit or any other value ends
            // the observation.
            if (block(value) != false) {
                removeObserver(this)
            }
        }
    })
}
