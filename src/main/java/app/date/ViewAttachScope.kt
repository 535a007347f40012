/*
 * Coroutine scope whose context is cancelled, with a CancellationException naming the view, when
 * the view detaches. If the view is already attached, a one-shot detach listener is registered.
 * Otherwise a one-shot attach listener waits for the first attach and then registers that detach
 * listener. Cancellation is final, so a later re-attach does not revive the scope, and a view that
 * never attaches never cancels it.
 */
package app.date

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.core.view.ViewCompat
import app.autotrack.log.Logger
import com.galleza.moca.formatLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/*
 * 可感知view-attach状态变化的Coroutine-Scope
 * 当监视的View detach时，自动取消coroutineContext
 */
class ViewAttachScope constructor(view: View, coroutineContext: CoroutineContext) : CoroutineScope {

    override val coroutineContext: CoroutineContext

    init {
        this.coroutineContext = coroutineContext
        Logger.debug(formatLog("view=${ViewCompat.isAttachedToWindow(view)}"))
        if (ViewCompat.isAttachedToWindow(view)) {
            if (!ViewCompat.isAttachedToWindow(view)) {
                coroutineContext.cancel(CancellationException("due to view detach.$view"))
            } else {
                view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        // Removing itself first makes the listener fire for only one detach.
                        view.removeOnAttachStateChangeListener(this)
                        this@ViewAttachScope.coroutineContext.cancel(CancellationException("due to view detach.$view"))
                    }
                })
            }
        } else {
            // Waits for the first attach instead of cancelling, unlike a detached start in
            // ViewAttachCoroutineScope.
            view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    val attachedView = view
                    if (!ViewCompat.isAttachedToWindow(attachedView)) {
                        this@ViewAttachScope.coroutineContext.cancel(CancellationException("due to view detach.$view"))
                    } else {
                        // Registered only after the attach, so the detach that follows is the one
                        // that cancels.
                        attachedView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {}
                            override fun onViewDetachedFromWindow(v: View) {
                                attachedView.removeOnAttachStateChangeListener(this)
                                this@ViewAttachScope.coroutineContext.cancel(CancellationException("due to view detach.$view"))
                            }
                        })
                    }
                }

                // A detach before any attach is ignored, and the attach listener stays registered.
                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }
}
