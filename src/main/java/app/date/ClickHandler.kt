/*
 * View.OnClickListener that carries a reassignable, nullable handler lambda taking a view.
 */
package app.date

import android.view.View

class ClickHandler : View.OnClickListener {
    var handler: ((view: View) -> Unit)? = null
    override fun onClick(v: View?) {
    }


}
