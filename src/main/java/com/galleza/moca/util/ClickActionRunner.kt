/*
 * Invokes the ClickAction's action with the view, or yields null when no action is set.
 */
package com.galleza.moca.util

import android.view.View

import app.date.ClickAction

inline fun ClickAction.runClickAction(view: View) = this.action?.invoke(view)
