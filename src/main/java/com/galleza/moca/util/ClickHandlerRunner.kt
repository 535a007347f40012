/*
 * Invokes the ClickHandler's handler with the view, or yields null when no handler is set.
 */
package com.galleza.moca.util

import android.view.View

import app.date.ClickHandler

inline fun ClickHandler.runClickHandler(view: View) = this.handler?.invoke(view)
