/*
 * Extension helpers that read display size, system bar heights and rotation from an Activity or
 * Context.
 */
package app.voice2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/**
 * Gives the area available to the app from getMetrics, which can exclude system decorations;
 * screenHeight and screenWidth use getRealMetrics for the full display.
 */
fun Activity.displayHeight(): Int = DisplayMetrics().let { displayMetrics ->
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    displayMetrics.heightPixels
}

fun Activity.displayWidth(): Int = DisplayMetrics().let { displayMetrics ->
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    displayMetrics.widthPixels
}

fun Activity.screenHeight(): Int = DisplayMetrics().let { displayMetrics ->
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    displayMetrics.heightPixels
}

fun Activity.screenWidth(): Int = DisplayMetrics().let { displayMetrics ->
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    displayMetrics.widthPixels
}

fun Context.statusBarHeight() : Int {
    // Looks up the platform dimen by name; getIdentifier returns 0 when the dimen is not found, so
    // the function returns 0 instead of reading an invalid id.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if(resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun Context.navigationBarHeight() : Int {
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if(resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun Activity.rotation(): Int {
    // Returns a Surface.ROTATION_* constant, not degrees.
    return windowManager.defaultDisplay.rotation
}
