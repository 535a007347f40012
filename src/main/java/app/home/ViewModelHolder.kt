/*
 * Observer base carrying a LiveData store and a factory function, both null until set.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

abstract class ViewModelHolder<T> : Observer<T> {
    var store: LiveData<*>? = null
     var factory: ((Any?, Any?) -> Any?)? = null
}
