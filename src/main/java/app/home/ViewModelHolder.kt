package app.home

import e.r.v_2
import e.r.y

/**
 * Both fields start null, so readers must handle them being unset.
 */
class ViewModelHolder<T> : y {
    var store: v_2<*>? = null
     var factory: ((Any?, Any?) -> Any?)? = null
}
