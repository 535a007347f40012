/*
 * Shows a small overlay window that the user can drag vertically and tap, and that hides itself
 * soon after a touch unless the touch becomes a vertical drag. show() adds the view to the
 * WindowManager using the shared windowLayoutParams prepared by getWindowLayoutParams, and each
 * move event changes that same object's y and pushes it back with updateViewLayout. The touch
 * listener consumes every event, so a short tap is turned into a click by fetching the image's
 * registered click listener and calling it directly. hide() removes the window and is also what
 * the delayed dismiss runs.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.galleza.moca.databinding.IncludeLinkEventBinding
import java.lang.reflect.Field
import kotlin.math.abs
import kotlin.math.max

/**
 * 悬浮连麦事件view
 */
class FloatLinkEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Calls the binding's static inflate through reflection: first the three-argument form with
     * attachToParent true, and if that is absent, the two-argument form, which binding classes for
     * merge layouts provide and which always attaches to the parent.
     */
    private val binding: IncludeLinkEventBinding = IncludeLinkEventBinding::class.java.run {
        try {
            getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(context), this@FloatLinkEventView, true)
        } catch (e: NoSuchMethodException) {
            getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, LayoutInflater.from(context), this@FloatLinkEventView)
        }
    } as IncludeLinkEventBinding

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val windowLayoutParams = WindowManager.LayoutParams()

    /**
     * Starting vertical offset; getWindowLayoutParams copies it into y on every show, so a
     * re-shown view goes back here rather than to its last dragged position.
     */
    private var layoutY: Int = 400

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Touch coordinates recorded while dragging.
     */
    private var downRawX: Float = 0F
    private var downRawY: Float = 0F
    /**
     * Previous move position, so each move applies only the delta since the last event rather than
     * the total since down.
     */
    private var lastRawY: Float = 0F

    private val dismissRunnable = Runnable {
        hide()
    }

    init {
        binding.imageView.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = motionEvent.rawX
                    downRawY = motionEvent.rawY
                    lastRawY = downRawY
                    // Each touch starts a 2 second countdown to hide; only a vertical drag past
                    // the slop or a tap cancels it, so holding still or moving only sideways still
                    // hides the view.
                    postDelayed(dismissRunnable, 2000L)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 纵向移动超过 touch slop 时取消延迟移除
                    if (abs(motionEvent.rawY - downRawY) > touchSlop) {
                        removeCallbacks(dismissRunnable)
                    }
                    // Clamped at 0 so the window cannot be dragged above the top. Example: y 400,
                    // finger moves from rawY 500 to 450, new y is max(0, 400 - 50) = 350.
                    windowLayoutParams.y =
                        max(0, windowLayoutParams.y + (motionEvent.rawY - lastRawY).toInt())
                    windowManager.updateViewLayout(this@FloatLinkEventView, windowLayoutParams)
                    lastRawY = motionEvent.rawY
                }

                MotionEvent.ACTION_UP -> {
                    // A tap needs both axes under the slop; a release after a larger horizontal
                    // move leaves the dismiss pending.
                    if (abs(motionEvent.rawX - downRawX) < touchSlop &&
                        abs(motionEvent.rawY - downRawY) < touchSlop
                    ) {
                        removeCallbacks(dismissRunnable)
                        // 反射取出 view 上设置的点击监听并手动回调
                        try {
                            val viewListenerInfoField: Field = View::class.java.getDeclaredField("mListenerInfo")
                            viewListenerInfoField.isAccessible = true
                            val listenerInfo = viewListenerInfoField.get(view)
                            // A missing listener info makes this throw, which the catch below
                            // absorbs, so the tap then does nothing.
                            val viewOnClickListenerField: Field = listenerInfo!!.javaClass.getDeclaredField("mOnClickListener")
                            viewOnClickListenerField.isAccessible = true
                            val viewOnClickListener = viewOnClickListenerField.get(listenerInfo)
                            if (viewOnClickListener is View.OnClickListener) {
                                viewOnClickListener.onClick(view)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Consuming every event keeps the view's own click handling from running, which is why
            // the click is dispatched by hand above.
            return@OnTouchListener true
        })
    }

    fun show() {
        try {
            // Failures from addView, such as adding an already attached view or lacking overlay
            // permission, are silently dropped.
            windowManager.addView(this, getWindowLayoutParams())
        } catch (e: Exception) {
        }
    }

    fun hide() {
        try {
            // Removing a view that is not attached throws; swallowing it lets the dismiss runnable
            // and callers call hide more than once.
            windowManager.removeViewImmediate(this)
        } catch (e: Exception) {
        }
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        with(windowLayoutParams) {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            type = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 2003
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            } else {
                // 2038
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            // Not focusable, so the window takes no key focus and touches outside it go to the
            // windows behind.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
            // With top-left gravity, x and y are offsets from the screen's top-left corner.
            gravity = Gravity.TOP or Gravity.LEFT
            x = 10
            y = layoutY
        }
        return windowLayoutParams
    }
}
