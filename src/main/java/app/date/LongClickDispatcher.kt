/*
 * Passes long clicks on to a replaceable listener and always reports them consumed, even with no
 * listener set.
 */
package app.date

import android.view.View

class LongClickDispatcher : View.OnLongClickListener {

    var listener: ((View) -> Unit)? = null

    override fun onLongClick(view: View?): Boolean {
        return true.also { view?.let { listener?.invoke(it) } }
    }
}
