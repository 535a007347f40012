/*
 * Forwards each observed value to a settable callback and drops values while no callback is set.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataObserver<T> : Observer<T> {
    var source: LiveData<T>? = null
    var callback: ((T) -> Unit)? = null

    override fun onChanged(value: T) {
        callback?.invoke(value)
    }
}
