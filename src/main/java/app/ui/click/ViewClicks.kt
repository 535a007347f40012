@file:JvmName("ViewClicks")

package app.ui.click

import android.view.View

/**
 * [ClickGuard] in the extension forms the screens call: the is…Click forms answer true for a
 * click to drop, isClickAllowed for a click to handle.
 */
fun View.isFastClick(): Boolean = ClickGuard.isFastClick(this)

/**
 * All these forms share one window per view with ClickGuard's other forms.
 */
fun View.isFastDoubleClick(): Boolean = ClickGuard.isFastClick(this)

fun View.isClickBlocked(): Boolean = ClickGuard.isFastClick(this)

fun View.isClickAllowed(): Boolean = ClickGuard.isClickAllowed(this)
