package app.autotrack.core.ui.bar

import android.content.Context

/**
 * The height of the system's top (status) bar.
 */
object TopBarSize {

    /**
     * In dp; 0 when the system names no status bar height.
     */
    @JvmStatic
    fun height(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        if (id == 0) return 0
        // Pixels divided by density, fraction dropped: 72 px at density 3.0 gives 24.
        return (res.getDimensionPixelSize(id) / res.displayMetrics.density).toInt()
    }
}
