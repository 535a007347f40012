/*
 * A lambda that accepts a view and a drawable and ignores both.
 */
package com.galleza.moca.util

import android.graphics.drawable.Drawable
import android.view.View

val EmptyDrawableCallbackFirst = { _: View, _: Drawable -> }
