/*
 * A base for popup dialogs built on a dialog fragment. Subclasses override open hooks for theme,
 * gravity, window size, cancelability and back handling, and the base applies each hook at its
 * lifecycle step. onCreate sets the style. onViewCreated positions and sizes the window and wires
 * up tap-to-dismiss and outside-touch reporting, and onActivityCreated installs the cancel flags
 * and a key listener. viewState moves from none to created to view-destroyed, and onDestroyView
 * also fires the dismiss callback.
 */
package com.galleza.moca.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.LeakDialogFragment
import com.galleza.moca.R
import com.galleza.moca.util.safeShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.click.ClickGuard
import app.home.Popup
import lib.app.main.util.bindLifecycle

// View lifecycle states tracked by the fragment
private const val STATE_NONE = 0
private const val STATE_CREATED = 1
private const val STATE_VIEW_DESTROYED = 2

abstract class BaseDialogFragment : LeakDialogFragment(), Popup {

    /**
     * Assigned in finally blocks, so it changes even when the super call throws.
     */
    private var viewState: Int = STATE_NONE

    /**
     * Takes effect only when canCancel is false; back presses then go to onBackPressed2.
     */
    open fun isBackInterceptable() = false

    /**
     * Consumes both down and up back events whenever a rule matches, but acts only on ACTION_DOWN,
     * so one press dismisses at most once.
     */
    class KeyListener(private val dialog: Dialog, private val fragment: BaseDialogFragment) : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            when {
                // canCancel wins, so onBackPressed2 is never called while it returns true.
                fragment.canCancel() && keyCode == KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (fragment.isDismissOnAction()) {
                            this.dialog.dismiss()
                        }
                    }
                    return true
                }

                fragment.isBackInterceptable() && keyCode == KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        fragment.onBackPressed2()
                        if (fragment.isDismissOnAction()) {
                            this.dialog.dismiss()
                        }
                    }
                    return true
                }

                else -> return false
            }
        }
    }

    open fun onBackPressed2() {}

    open fun getThemeResId(): Int {
        return R.style.CommonDialogTheme
    }

    /**
     * Zero leaves the window's height attribute unchanged, and any other value, such as the
     * negative MATCH_PARENT, replaces it.
     */
    open fun getWindowHeight(): Int {
        return 0
    }

    open fun getWindowWidth(): Int {
        return 0
    }

    /**
     * When false, back presses are still consumed but the dialog stays open.
     */
    open fun isDismissOnAction(): Boolean {
        return true
    }

    open fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun show(context: Context?) {
        safeShow(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            // canCancel is read once here, and later changes in its result are not reapplied.
            setCancelable(this@BaseDialogFragment.canCancel())
            setCanceledOnTouchOutside(this@BaseDialogFragment.canCancel())
            setOnKeyListener(KeyListener(this, this@BaseDialogFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created for the theme to apply.
        setStyle(STYLE_NORMAL, getThemeResId())
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
            // Runs only if super.onDestroyView did not throw, while viewState is set either way.
            dismissLis.invoke()
        } finally {
            viewState = STATE_VIEW_DESTROYED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            super.onViewCreated(view, savedInstanceState)
        } finally {
            viewState = STATE_CREATED
        }
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val attr = attributes
            attr.gravity = getGravity()
            // Padding and gravity are always applied, but width and height change only when their
            // hooks return a nonzero value.
            if (getWindowWidth() != 0) {
                attr.width = getWindowWidth()
            }
            if (getWindowHeight() != 0) {
                attr.height = getWindowHeight()
            }
            // If assigning the attributes fails, the failure is swallowed and the window keeps its
            // prior layout.
            try {
                attributes = attr
            } catch (e: Exception) {
            }
        }

        // A tap on the root view dismisses only when canCancel is true. Fast repeat taps are
        // dropped, and the coroutine is bound to the tapped view.
        view.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (canCancel()) {
                    dismiss()
                }
            }.bindLifecycle(it)
        }

        // After reporting, the event is passed on to the dialog's onTouchEvent, which decides
        // consumption, or returns false without a dialog.
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            if (isOutsideTouch(context, event)) {
                clickOutSideListener?.invoke(this)
            }
            super.getDialog()?.onTouchEvent(event) ?: false
        }
    }

    // True when the touch lies outside the decor view by more than the window touch slop
    open fun isOutsideTouch(context: Context?, event: MotionEvent): Boolean {
        val window = dialog?.window ?: return false
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Example: with a slop of 16 and a decor width of 300, x = -20 or x = 317 is outside, but
        // x = -10 is not.
        val slop = ViewConfiguration.get(context ?: requireContext()).scaledWindowTouchSlop
        val decorView = dialog?.window?.decorView
        return decorView != null && (x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop)
    }

    open fun canCancel(): Boolean {
        return true
    }

    var dismissLis: () -> Unit = {}

    override fun setDismissCallback(callback: () -> Unit) {
        dismissLis = callback
    }

    internal var clickOutSideListener: ((BaseDialogFragment) -> Unit)? = null

    fun setClickOutSideListener(clickOutSideListener: (BaseDialogFragment) -> Unit): BaseDialogFragment {
        this.clickOutSideListener = clickOutSideListener
        return this
    }

    /**
     * Returns true after onDestroyView until the next onViewCreated.
     */
    fun isViewDestroyed(): Boolean {
        return viewState == STATE_VIEW_DESTROYED
    }
}
