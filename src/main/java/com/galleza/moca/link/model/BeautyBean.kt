/*
 * Beauty settings with preset defaults. barrage is read from a string resource through the global
 * app context whenever an instance is built without one.
 */
package com.galleza.moca.link.model

import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import com.galleza.moca.util.getStringFromContext
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The numeric defaults apply only when a value is not passed in, for example white 0.86 and thin
 * 0.54.
 */
data class BeautyBean(
    var barrage: String = R.string.barrage.getStringFromContext(GlobalContext.getAppContext()),
    var enable: Boolean = true,
    var white: Float = 0.86f,
    var smooth: Float = 0.66f,
    var pink: Float = 1.0f,
    var redden: Float = 0.4f,
    var enlarge: Float = 0.32f,
    var thin: Float = 0.54f
) : ProguardKeep
