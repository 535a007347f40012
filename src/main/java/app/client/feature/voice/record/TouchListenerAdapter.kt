/*
 * Adapts a Kotlin lambda to View.OnTouchListener; the lambda's result tells the view whether the
 * touch was consumed.
 */
package app.client.feature.voice.record

import android.view.MotionEvent
import android.view.View

class TouchListenerAdapter (private val listener: (v: View, event: MotionEvent) -> Boolean) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean  = listener(view, event)

}
