/*
 * Something that can be shown and reports its dismissal through a callback.
 */
package app.home

import android.content.Context

interface Popup {
    fun setDismissCallback(callback: () -> Unit)
    fun show(context: Context? = null)
}
