/*
 * Adapts a lambda to View.OnClickListener; the view is asserted non-null, so a null view throws.
 */
package app.link.call.listener

import android.view.View

class ClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(v!!)
    }
}
