/*
 * Detects the soft keyboard by placing an invisible, zero-width, full-height popup that resizes
 * with the input method, then reading its visible display frame on each global layout. The
 * constructor shows the popup after the decor view is laid out and registers for lifecycle events,
 * and the destroy callback dismisses it and removes the layout listener. Each layout is compared
 * with the last recorded frame; small or orientation-mismatched changes are ignored. Real changes
 * reach keyboardListener as (keyboard open, keyboard height in pixels).
 */
package com.galleza.moca.utils

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.voice2.displayHeight
import app.voice2.displayWidth
import app.voice2.navigationBarHeight
import app.voice2.rotation
import app.voice2.screenHeight
import app.voice2.screenWidth
import app.voice2.statusBarHeight
import kotlin.math.max
import kotlin.math.min

class InputMeasurePopupWindow(private val activity: AppCompatActivity) : PopupWindow(), ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    /**
     * Pixels between the frame bottom and the screen bottom, minus the navigation bar when it
     * counts; recomputed on each reported change.
     */
    private var keyboardOffset = 0

    private val currentDisplayRect by lazy { Rect() }
    /**
     * Starts with bottom 0, so the first layout always differs from it.
     */
    private val lastDisplayRect by lazy { Rect() }
    private val screenRect by lazy {
        Rect(0, 0, activity.screenWidth(), activity.screenHeight())
    }
    private val displayRect by lazy {
        Rect(0, 0, activity.displayWidth(), activity.displayHeight())
    }
    /**
     * Changes up to this size count as system bar noise, not keyboard movement.
     */
    private val mDeviationHeight by lazy {
        min(activity.statusBarHeight(), activity.navigationBarHeight())
    }
    private var reported = false

    /**
     * Receives (true when the frame is shorter than expected, offset).
     */
    var keyboardListener: ((Boolean, Int) -> Unit)? = null


    init {
        val view = View(activity)
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED makes the popup shrink when the keyboard opens,
        // which is what the layout listener measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        contentView = view
        reported = false
        // Posted because showing a popup needs the decor view to be attached and carry a window
        // token.
        activity.window.decorView.post { showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0) }
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeDestroy() {
        dismiss()
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun getContext(): Context {
        return contentView.context
    }

    override fun onGlobalLayout() {
        // On elongated displays, ignore layouts whose orientation does not match the requested one
        val wRatio = max(displayRect.bottom, displayRect.right).toDouble() / min(displayRect.bottom, displayRect.right)
        // Applies only when the long side is at least 1.2 times the short side, e.g. 2400x1080
        // gives about 2.22.
        if (wRatio >= 1.2) when (activity.requestedOrientation) {
            SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                if (displayRect.bottom > displayRect.right) return
            }
            SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                if (displayRect.right > displayRect.bottom) return
            }
        }
        contentView.getWindowVisibleDisplayFrame(currentDisplayRect)
        // An unchanged bottom edge means the keyboard state has not changed.
        if (currentDisplayRect.bottom == lastDisplayRect.bottom)
            return

        // 0 when navigation is hidden and the display already fills the screen height; then no
        // navigation bar height is subtracted.
        val cutoutFlag = if ((activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0
            && displayRect.height() == screenRect.height()
        ) 0 else {
            1
        }
        val rotation = activity.rotation()
        val systembarHeight =
            if ((rotation == 0 || rotation == 2) && cutoutFlag == 1) {
                getContext().navigationBarHeight()
            } else 0
        // Expected frame bottom with the keyboard closed.
        val h = screenRect.bottom - systembarHeight
        // Negative means the frame ends above h, i.e. the keyboard is open.
        val differentHeight = (currentDisplayRect.bottom - h)
        val diff = currentDisplayRect.bottom - lastDisplayRect.bottom

        // Skips closed frames that moved by no more than mDeviationHeight, and shortfalls that
        // still leave the bottom within mDeviationHeight of the screen bottom.
        if ((differentHeight >= 0) && (diff <= mDeviationHeight) ||
            (differentHeight >= 0) && (currentDisplayRect.bottom < h) ||
            (differentHeight < 0) && (currentDisplayRect.bottom >= (screenRect.bottom - mDeviationHeight)) && (h != 0)
        ) {
            return
        }

        // Example: screen bottom 2400, navigation bar 120, keyboard opens with bottom 1400, giving
        // 2400-1400-120 = 880. On closing, differentHeight is 0, so the previous bottom is used
        // and 880 is reported again.
        keyboardOffset = screenRect.bottom -
                if (differentHeight == 0) lastDisplayRect.bottom else currentDisplayRect.bottom

        keyboardOffset -= systembarHeight
        // The first closed-keyboard layout is only recorded, not reported
        if (!(differentHeight >= 0) || reported) {
            keyboardListener?.invoke(differentHeight < 0, keyboardOffset)
        } else {
            reported = true
        }
        lastDisplayRect.set(currentDisplayRect)
    }

}
