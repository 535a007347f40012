/*
 * Toggles pressed and disabled alpha effects and applies them to a view's enabled or pressed
 * state.
 */
package app.ui.alpha

import android.view.View

/**
 * Alpha 状态变化监听器，可以实时改变 View 的状态与属性
 */
interface AlphaStateListener {
    fun setPressedEnabled(enabled: Boolean)
    fun setDisabledEnabled(enabled: Boolean)
    fun applyEnabledState(view: View, enabled: Boolean)
    fun applyPressedState(view: View, pressed: Boolean)
}
