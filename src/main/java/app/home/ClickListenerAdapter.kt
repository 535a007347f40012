/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view, which may be null,
 * straight through.
 */
package app.home

import android.view.View

internal class ClickListenerAdapter(val handler: (v: View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.invoke(v)
    }
}
