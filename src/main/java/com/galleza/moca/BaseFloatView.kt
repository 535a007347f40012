package com.galleza.moca

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A view that FloatWindowManager adds to the current activity's window as a panel on top of it.
 * Subclasses set the panel's size and place in configureLayoutParams; a view given as dragView
 * moves the panel with the finger.
 */
abstract class BaseFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private var windowParams: WindowManager.LayoutParams? = null

    /**
     * Touches on this view move the panel; a touch that does not move past the touch slop stays
     * a click.
     */
    var dragView: View? = null
        set(value) {
            // The previous view's listener is removed, so only one view drags the panel at a time.
            field?.setOnTouchListener(null)
            field = value
            value?.setOnTouchListener(DragListener())
        }

    /**
     * Params of a panel in the window of the activity that owns token, wrapping its content at
     * the top start corner; configureLayoutParams adjusts them.
     */
    fun createLayoutParams(token: IBinder): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams().apply {
            // A panel window is attached to the window that owns token, so it needs that
            // activity's token.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            this.token = token
            format = PixelFormat.TRANSLUCENT
            // Not focusable leaves key input with the activity, and touches outside the panel go
            // to the window behind; no limits lets the panel be dragged past the screen edges.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // With START or TOP gravity, params.x and y are offsets from that corner, and the drag
            // adds to them.
            gravity = Gravity.START or Gravity.TOP
        }
        configureLayoutParams(params)
        // Kept for the drag listener, which ignores touches until this has run.
        windowParams = params
        return params
    }

    open fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {}

    /**
     * Shown while the manager's windows are made visible, or while the app may draw over other
     * screens (allowed: the overlay permission). Nothing in the app sets the first one.
     */
    open fun updateVisibility(visible: Boolean, allowed: Boolean) {
        visibility = if (visible || allowed) View.VISIBLE else View.GONE
    }

    private inner class DragListener : OnTouchListener {
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val params = windowParams ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw coordinates are screen based, so they don't shift as the panel moves
                    // under the finger; the move adds the total delta to the start position.
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once past the slop, dragging stays on until the next down resets it.
                    if (!dragging && (abs(dx) > slop || abs(dy) > slop)) {
                        dragging = true
                    }
                    // updateViewLayout throws for a view that is not attached to the window
                    // manager, so no move is made then.
                    if (dragging && isAttachedToWindow) {
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        windowManager.updateViewLayout(this@BaseFloatView, params)
                    }
                }
                // true consumes the up of a drag, so it does not also count as a click; a touch
                // that stays within the slop returns false throughout.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return dragging
            }
            return dragging
        }
    }
}
