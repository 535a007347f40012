/*
 * Adapts a lambda into a LiveData Observer, passing each changed value, null included, straight to
 * it.
 */
package app.link.call.listener

import androidx.lifecycle.Observer

class ChangeObserver(
    private val action: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(v: Any?) {
        action.invoke(v)
    }
}
