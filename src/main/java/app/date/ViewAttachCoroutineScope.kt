/*
 * Coroutine scope that is cancelled when its view detaches. If the view is attached at
 * construction, a listener cancels the context on the first detach and unregisters itself;
 * otherwise the context is cancelled at once, even if the view attaches later.
 */
package app.date

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.core.view.ViewCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ViewAttachCoroutineScope(
    private val view: View,
    override val coroutineContext: CoroutineContext
) : CoroutineScope,
    OnAttachStateChangeListener {

    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(this)
        } else {
            coroutineContext.cancel()
        }
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        coroutineContext.cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
