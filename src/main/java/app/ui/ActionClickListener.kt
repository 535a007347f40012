/*
 * Forwards each click, with its possibly null view, to the handler.
 */
package app.ui

import android.view.View

class ActionClickListener(
    private val handler: (View?) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {

        handler.invoke(v)
    }
}
