/*
 * View.OnClickListener that holds a reassignable, nullable lambda taking a view.
 */
package app.date

import android.view.View

class ClickAction : View.OnClickListener {
    var action: ((view: View) -> Unit)? = null

    override fun onClick(v: View?) {
    }


}
