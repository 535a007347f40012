/*
 * A second lambda that ignores its view and drawable, a separate object from
 * EmptyDrawableCallbackFirst.
 */
package com.galleza.moca.util

import android.graphics.drawable.Drawable
import android.view.View

val EmptyDrawableCallbackSecond = { _: View, _: Drawable -> }
