/*
 * Fades one view for its pressed and disabled states. Both effect flags default to on and both
 * alpha levels to 0.5 unless the theme sets them. The view is held weakly, so once it is collected
 * every apply call does nothing.
 */
package app.ui.alpha.impl

import android.view.View
import app.ui.alpha.AlphaStateListener
import app.ui.alpha.ThemeAttrs
import com.galleza.common.ui.R
import java.lang.ref.WeakReference

class ViewAlphaController(target: View) : AlphaStateListener {

    // 正常状态下的透明度
    private val normalAlpha = 1.0f

    // 启用点击之后点击时被点击View的透明度
    private var pressedAlpha: Float
    // 不可用时被点击View的透明度
    private var disabledAlpha: Float

    private var targetRef = WeakReference<View>(target)

    private var pressedAlphaEnabled: Boolean

    private var disabledAlphaEnabled: Boolean

    init {

        val context = target.context

        pressedAlphaEnabled = ThemeAttrs.readBoolean(context, R.attr.xui_switch_alpha_pressed,true)

        disabledAlphaEnabled = ThemeAttrs.readBoolean(context, R.attr.xui_switch_alpha_disabled,true)

        // 按下和不可用状态的透明度
        pressedAlpha = ThemeAttrs.readFloatOr(context, R.attr.xui_alpha_pressed, 0.5f)

        disabledAlpha = ThemeAttrs.readFloatOr(context, R.attr.xui_alpha_disabled, 0.5f)

    }

    /**
     * Only takes effect at the next applyPressedState; the current alpha is kept.
     */
    override fun setPressedEnabled(enabled: Boolean) {
        pressedAlphaEnabled = enabled
    }

    override fun setDisabledEnabled(enabled: Boolean) {
        disabledAlphaEnabled = enabled
        // Reapplies right away from the target's own enabled flag.
        targetRef.get()?.run {
            applyEnabledState(this,isEnabled)
        }
    }

    override fun applyEnabledState(view: View, enabled: Boolean) {
        val target = targetRef.get() ?: return

        // With defaults, disabled gives 0.5 and enabled 1.0; with the effect off both give 1.0.
        val alpha = if (disabledAlphaEnabled) {
            if (enabled) {
                normalAlpha
            } else {
                disabledAlpha
            }
        } else {
            normalAlpha
        }

        // A state from another view is copied onto the target, unless it is the target or already
        // matches.
        if (view != target && target.isEnabled != enabled) {
            target.isEnabled = enabled
        }

        target.alpha = alpha
    }

    override fun applyPressedState(view: View, pressed: Boolean) {
        val target = targetRef.get() ?: return
        if (view.isEnabled) {
            // Pressed alpha needs the effect on, a press and a clickable view.
            target.alpha = if (pressedAlphaEnabled && pressed && view.isClickable) {
                pressedAlpha
            } else {
                normalAlpha
            }
        } else {
            // With the disabled effect off, a disabled view's alpha is left untouched.
            if (disabledAlphaEnabled) {
                target.alpha = disabledAlpha
            }
        }
    }
}
