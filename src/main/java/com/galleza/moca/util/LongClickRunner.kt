/*
 * Invokes the dispatcher's listener with the view, or yields null when no listener is set.
 */
package com.galleza.moca.util

import android.view.View

import app.date.LongClickDispatcher

inline fun LongClickDispatcher.runLongClick(view: View) = this.listener?.invoke(view)
